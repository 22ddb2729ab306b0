// Stand-in for the Firebase Remote Config template of the app's project (what the console holds and a device keeps
// active once it has fetched it): the one settings file of the Remote Config stand-in. FirebaseRemoteConfig reads a key
// here when no fetched value is active for it; what a test serves (serverValues) and fetches comes over it.
package com.google.firebase.remoteconfig

/** Key and value (the console's string form) of each setting the app's screens need to show. */
internal val remoteConfigServerSettings: Map<String, String> = mapOf(
    // The weight screen's cards, by the card types of WeightInnerScreenItem.CardType, and the shipped articles it offers.
    "android_config_weight_inner_card_order" to """["graph","articles"]""",
    "android_config_weight_inner_articles" to """["id_leash","id_crate"]""",
    // The app's shared links start with its own link scheme and host (the launcher's VIEW filter opens them).
    "android_config_dynamic_link_prefix" to "exampleapp://app.example",
)
