/*
 * Declares three Retrofit calls on one partner-gift resource: a GET reads it, a POST on the
 * resource returns grantFiGift's state, and a POST on its claim sub-path returns claimFiGift's
 * state.
 */
package app.dogo.android.network.endpoints.user

import app.dogo.externalmodel.model.responses.FiGiftResponse
import app.dogo.externalmodel.model.responses.FiGiftStateResponse
import retrofit2.http.GET
import retrofit2.http.POST

interface FiGiftEndpoints {

    @POST("/users/me/partner_gifts/fi_free_collar/claim")
    suspend fun claimFiGift(): FiGiftStateResponse

    @GET("/users/me/partner_gifts/fi_free_collar")
    suspend fun getFiGift(): FiGiftResponse

    @POST("/users/me/partner_gifts/fi_free_collar")
    suspend fun grantFiGift(): FiGiftStateResponse
}
