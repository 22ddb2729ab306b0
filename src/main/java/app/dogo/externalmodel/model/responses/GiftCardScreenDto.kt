/*
 * Holds optional display text, an image link and a title color for a gift card screen.
 */
package app.dogo.externalmodel.model.responses

data class GiftCardScreenDto(
    val title: String? = null,
    val body: String? = null,
    val imageUrl: String? = null,
    val titleColorHex: String? = null,
    val confirmationActionText: String? = null,
    val cancelActionText: String? = null,
)
