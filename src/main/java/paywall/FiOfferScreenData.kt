/*
 * Offer prices as preformatted strings, plus the discount as a whole percent.
 */
package paywall

data class FiOfferScreenData(
    val formattedOfferPrice: String,
    val formattedAnchorPrice: String,
    val formattedSavedAmount: String,
    val discountPercent: Int,
)
