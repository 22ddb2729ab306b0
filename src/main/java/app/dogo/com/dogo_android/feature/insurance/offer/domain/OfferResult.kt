package app.dogo.com.dogo_android.feature.insurance.offer.domain

sealed class OfferResult {
    data class Link(
        val url: String,
        val correlationId: String?,
    ) : OfferResult()

    data object NoLink : OfferResult()
}
