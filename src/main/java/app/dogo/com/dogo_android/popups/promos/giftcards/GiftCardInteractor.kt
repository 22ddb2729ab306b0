/*
 * Fetches and redeems gift cards through the API. Server failures become GiftCardRedemptionErrors
 * when a known code matches; any other failure is rethrown unchanged. Redemption refuses up front
 * when the user's entitlement is already active. Otherwise it calls the API, saves the returned
 * user locally and then clears the cached customer info, in that order. A failure at any of these
 * steps is thrown through the same mapping.
 */
package app.dogo.com.dogo_android.popups.promos.giftcards

import api.ApiService
import app.dogo.android.network.DogoHttpException
import app.dogo.com.dogo_android.repository.local.SubscriptionRepository
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.externalmodel.model.responses.GiftCardDetailsResponseDto
import app.dogo.externalmodel.model.responses.GiftCardRedeemV2ResponseDto

class GiftCardInteractor(
    private val apiClient: ApiService,
    private val subscriptionRepository: SubscriptionRepository,
    private val userLocalCacheService: UserLocalCacheService
) {
    private fun mapError(giftId: String, exception: Throwable): Throwable {
        // Only a DogoHttpException carries a detailed error. Any other throwable gives null here,
        // so fromApiError returns null and the original exception is rethrown.
        val apiError = (exception as? DogoHttpException)?.detailedError

        val mappedError = GiftCardRedemptionErrors.fromApiError(giftId, apiError)

        if (mappedError != null) return mappedError

        return exception
    }

    suspend fun getGiftCard(giftId: String): GiftCardDetailsResponseDto {
        try {
            return apiClient.getGiftCardV2(giftId)
        } catch (e: Exception) {
            throw mapError(giftId, e)
        }
    }

    suspend fun redeemGift(giftId: String): GiftCardDetailsResponseDto {
        // This runs before any request, so an entitled user gets AlreadyPremium without a network
        // call.
        if (subscriptionRepository.getUserStatus().isEntitlementActive()) {
            throw GiftCardRedemptionErrors.AlreadyPremium(giftId)
        }

        val response: GiftCardRedeemV2ResponseDto
        try {
            response = apiClient.redeemGiftV2(giftId)
        }
        catch (e: Exception){
            throw mapError(giftId, e)
        }
        try {
            // If saving fails, the server has already redeemed the card, yet the caller still
            // receives an exception.
            userLocalCacheService.saveUser(response.user)
        }
        catch (e: Exception){
            throw mapError(giftId, e)
        }


        try{
            // This runs only after the API redemption and the local save have both succeeded.
            subscriptionRepository.clearCustomerInfoCache()
        }
        catch (e: Exception){
            throw  mapError(giftId, e)
        }


        // The caller gets the redemption details; the user object is only stored locally.
        return response.giftCardRedemption
    }
}
