/*
 * Declares Retrofit calls for promotions, coupons and gift cards. Redeeming a promotion returns
 * the updated user model. Gift cards use a GET to read details and a POST on the same path to
 * redeem.
 */
package app.dogo.android.network.endpoints.user

import app.dogo.externalmodel.model.CouponModel
import app.dogo.externalmodel.model.requests.RedeemPromotionRequest
import app.dogo.externalmodel.model.responses.GiftCardDetailsResponseDto
import app.dogo.externalmodel.model.responses.GiftCardRedeemV2ResponseDto
import app.dogo.externalmodel.model.responses.UserApiModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PromotionEndpoints {
    
    @POST("/users/me/promotion")
    suspend fun redeemPromotion(@Body request: RedeemPromotionRequest): UserApiModel
    
    /**
     * The parameter couponId fills the promotionCodeId placeholder, because Retrofit matches the
     * annotation name, not the Kotlin parameter name.
     */
    @GET("/promotionCodes/{promotionCodeId}")
    suspend fun getCoupon(
        @Path("promotionCodeId") couponId: String
    ): CouponModel

    @GET("/gift_cards_v2/{giftCardId}")
    suspend fun getGiftCardV2(
        @Path("giftCardId") giftCardId: String
    ): GiftCardDetailsResponseDto

    @POST("/gift_cards_v2/{giftCardId}")
    suspend fun redeemGiftV2(
        @Path("giftCardId") giftCardId: String
    ): GiftCardRedeemV2ResponseDto
}
