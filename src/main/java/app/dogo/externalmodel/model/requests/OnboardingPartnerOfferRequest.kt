/*
 * Pairs string-keyed answer lists with a partner id; returnQuoteUrl defaults to null.
 */
package app.dogo.externalmodel.model.requests

data class OnboardingPartnerOfferRequest(
    val answers: Map<String, List<String>>,
    val partnerId: String,
    val returnQuoteUrl: Boolean? = null
)
