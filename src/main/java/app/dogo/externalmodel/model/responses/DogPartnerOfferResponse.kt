/*
 * Holds a partner offer result: a success flag plus an optional quote URL and correlation ID.
 */
package app.dogo.externalmodel.model.responses

data class DogPartnerOfferResponse(
    val success: Boolean,
    val quoteUrl: String? = null,
    val correlationId: String? = null,
)
