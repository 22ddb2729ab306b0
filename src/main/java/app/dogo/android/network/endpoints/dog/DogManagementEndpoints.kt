/*
 * Retrofit service to create, update and delete dog profiles and read dog-scoped data: streaks,
 * certificates, parents, recap and promo avatars. Every path is root-relative and keyed by dogId.
 * deleteDog and removeDogParent return Response<Unit>, so a failing status arrives as a value; the
 * other calls throw HttpException on non-2xx replies.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.DogCreateRequest
import app.dogo.externalmodel.model.requests.DogUpdateRequest
import app.dogo.externalmodel.model.responses.DogCertificatesResponse
import app.dogo.externalmodel.model.responses.DogCreateResponse
import app.dogo.externalmodel.model.responses.DogStreakResponse
import app.dogo.externalmodel.model.responses.DogUpdateResponse
import app.dogo.externalmodel.model.responses.GetDogParentsResponse
import app.dogo.externalmodel.model.responses.PromoAvatarsResponse
import app.dogo.externalmodel.model.responses.RecapCampaignResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * clearDogProperty encodes fieldName as one path segment, so a name holding a slash is sent as %2F
 * rather than splitting the path. getRecapCampaign's distanceUnitType is non-null, so it is sent
 * on every call.
 */
interface DogManagementEndpoints {

    /**
     * Updates a dog data.
     */
    @PUT("/dogs/{dogId}")
    suspend fun updateDogData(
        @Path("dogId") dogId: String,
        @Body request: DogUpdateRequest,
    ): DogUpdateResponse

    /**
     * Creates a dog profile.
     */
    @POST("/dogs")
    suspend fun createDog(
        @Body request: DogCreateRequest,
    ): DogCreateResponse

    /**
     * Deletes a dog.
     */
    @DELETE("/dogs/{dogId}")
    suspend fun deleteDog(
        @Path("dogId") dogId: String,
    ): Response<Unit>


    /**
     * Gets streaks for a given dog.
     */
    @GET("/dogs/{dogId}/streaks")
    suspend fun getDogStreak(
        @Path("dogId") dogId: String,
    ): DogStreakResponse

    /**
     * Gets certificates earned for a given dog.
     */
    @GET("/dogs/{dogId}/certificates")
    suspend fun getCertificates(
        @Path("dogId") dogId: String,
    ): DogCertificatesResponse

    /**
     * Deletes a dog property / field by field name.
     */
    @DELETE("/dogs/{dogId}/{fieldName}")
    suspend fun clearDogProperty(
        @Path("dogId") dogId: String,
        @Path("fieldName") fieldName: String,
    ): DogUpdateResponse

    /**
     * Gets the parents of a dog.
     */
    @GET("/dogs/{dogId}/parents")
    suspend fun getDogParents(
        @Path("dogId") dogId: String,
    ): GetDogParentsResponse

    /**
     * Removes a parent user from the dog.
     */
    @DELETE("/dogs/{dogId}/parents/{parentUserId}")
    suspend fun removeDogParent(
        @Path("dogId") dogId: String,
        @Path("parentUserId") parentUserId: String,
    ): Response<Unit>

    /**
     * Gets recap stats for a campaign.
     */
    @GET("/dogs/{dogId}/recap/{campaign}")
    suspend fun getRecapCampaign(
        @Path("dogId") dogId: String,
        @Path("campaign") campaign: String,
        @Query("distanceUnitType") distanceUnitType: String,
    ): RecapCampaignResponse

    /**
     * Campaign and stage are path segments, so both are required and each is URL-encoded.
     */
    @GET("/dogs/{dogId}/promoAvatars/{campaign}/{stage}")
    suspend fun getPromoAvatars(
        @Path("dogId") dogId: String,
        @Path("campaign") campaign: String,
        @Path("stage") stage: String,
    ): PromoAvatarsResponse
}
