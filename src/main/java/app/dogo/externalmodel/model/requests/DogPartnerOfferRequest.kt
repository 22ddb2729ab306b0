package app.dogo.externalmodel.model.requests

/**
 * Survey answers sent to a partner; [webQuote] asks for a quote link instead of an email.
 */
data class DogPartnerOfferRequest(
    val answers: Map<String, List<String>>,
    val webQuote: Boolean = false,
)
