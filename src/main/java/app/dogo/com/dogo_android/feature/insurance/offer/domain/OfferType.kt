/*
 * Offer sources, each holding the string logged as the analytics view-source parameter.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

enum class OfferType(
    val trackingValue: String,
) {
    ONBOARDING("onboarding"),
    POST_ARTICLE("post_article"),
    HEALTH_TRACKING("health_tracking"),
    DEBUG_MENU("debug_menu"),
    UNKNOWN("unknown"),
}
