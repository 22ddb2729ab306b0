/*
 * Retrofit service for a partner offer scoped to one dog and one partner: posting offer data and
 * checking eligibility. Both paths are relative, so they are appended to the base URL's path, and
 * both calls throw on non-2xx replies.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.DogPartnerOfferRequest
import app.dogo.externalmodel.model.responses.DogPartnerOfferResponse
import app.dogo.externalmodel.model.responses.PartnerOfferEligibilityResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A null returnQuoteUrl drops the query parameter; true or false is sent as text.
 */
interface PartnerOfferEndpoints {

    /**
     * Posts partner offer data for a dog.
     */
    @POST("dogs/{dogId}/partnerOffer/{partnerId}")
    suspend fun sendDogPartnerOfferData(
        @Path("dogId") dogId: String,
        @Path("partnerId") partnerId: String,
        @Body request: DogPartnerOfferRequest,
    ): DogPartnerOfferResponse

    /**
     * Gets if dog is eligible for the partner offer and optional quote URL.
     */
    @GET("dogs/{dogId}/partnerOffer/{partnerId}/eligibility")
    suspend fun getPartnerOfferEligibility(
        @Path("dogId") dogId: String,
        @Path("partnerId") partnerId: String,
        @Query("returnQuoteUrl") returnQuoteUrl: Boolean?,
    ): PartnerOfferEligibilityResponse
}
