/*
 * Holds gift card redemption details, each optional and null by default.
 */
package app.dogo.externalmodel.model.responses

data class GiftCardDetailsResponseDto(
    val duration: String? = null,
    val partnerId: String? = null,
    val campaign: String? = null,
    val screen: GiftCardScreenDto? = null,
)
