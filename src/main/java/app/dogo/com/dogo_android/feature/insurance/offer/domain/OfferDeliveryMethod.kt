/*
 * Offer delivery methods, each carrying the string used when tracking it.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

enum class OfferDeliveryMethod(
    val trackingValue: String,
) {
    WEB_QUOTE("web_quote"),
    EMAIL("email"),
}
