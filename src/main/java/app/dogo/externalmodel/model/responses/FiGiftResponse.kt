/*
 * Holds an optional state string and shop URL, both defaulting to null.
 */
package app.dogo.externalmodel.model.responses

data class FiGiftResponse(
    val state: String? = null,
    val shopUrl: String? = null,
)
