/*
 * Plain data holder: a success flag, with quoteUrl and correlationId defaulting to null.
 */
package app.dogo.externalmodel.model.responses

data class OnboardingPartnerOfferResponse(
    val success: Boolean,
    val quoteUrl: String? = null,
    val correlationId: String? = null
)
