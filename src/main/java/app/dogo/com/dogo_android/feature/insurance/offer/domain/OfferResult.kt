/*
 * Either a quote URL with an optional correlation id, or no offer at all.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

sealed class OfferResult {
    data class OfferResultSuccess(
        val quoteUrl: String,
        val correlationId: String?,
    ) : OfferResult()

    data object OfferResultNone : OfferResult()
}
