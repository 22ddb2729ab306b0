/*
 * Carries only an optional state string, which defaults to null when omitted.
 */
package app.dogo.externalmodel.model.responses

data class FiGiftStateResponse(
    val state: String? = null,
)
