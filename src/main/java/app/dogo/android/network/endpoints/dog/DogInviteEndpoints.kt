/*
 * Retrofit service for dog invites: create one, read it by id, or accept it. Reading and accepting
 * share one path and differ only by HTTP method; every call suspends and throws on non-2xx
 * replies.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.CreateDogInviteRequest
import app.dogo.externalmodel.model.responses.AcceptDogInviteResponse
import app.dogo.externalmodel.model.responses.CreateDogInviteResponse
import app.dogo.externalmodel.model.responses.GetDogInviteResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DogInviteEndpoints {

    /**
     * Create dog invite
     */
    @POST("/dogs/invites")
    suspend fun createDogInvite(@Body request: CreateDogInviteRequest): CreateDogInviteResponse

    /**
     * Get dog invite details
     */
    @GET("/dogs/invites/{inviteId}")
    suspend fun getDogInvite(@Path("inviteId") inviteId: String): GetDogInviteResponse

    /**
     * Accept dog invite
     */
    @POST("/dogs/invites/{inviteId}")
    suspend fun acceptDogInvite(@Path("inviteId") inviteId: String): AcceptDogInviteResponse
}
