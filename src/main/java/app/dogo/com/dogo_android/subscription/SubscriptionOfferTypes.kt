/*
 * Offer kinds whose trackingName is the lowercased name, for example "instant_purchase".
 */
package app.dogo.com.dogo_android.subscription

enum class SubscriptionOfferTypes {
    Instant_purchase,
    Free_trial_win_back,
    Black_friday_2026;

    val trackingName: String
        get() = name.lowercase()
}
