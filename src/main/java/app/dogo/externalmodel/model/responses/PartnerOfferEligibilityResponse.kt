/*
 * Plain data holder: an eligible flag, with debugMessage defaulting to null.
 */
package app.dogo.externalmodel.model.responses

data class PartnerOfferEligibilityResponse(
    val eligible: Boolean,
    val debugMessage: String? = null
)
