/*
 * Pairs a user model with the gift card redemption details returned alongside it.
 */
package app.dogo.externalmodel.model.responses

data class GiftCardRedeemV2ResponseDto(
    val user: UserApiModel,
    val giftCardRedemption: GiftCardDetailsResponseDto,
)
