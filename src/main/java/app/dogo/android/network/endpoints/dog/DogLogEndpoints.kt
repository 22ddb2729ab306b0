/*
 * Retrofit service for a dog's logs and walk logs. Walk logs are addressed by a group id under
 * /walks rather than by dog, while log reads and attachment deletion sit under the dog's path.
 * Calls returning Response<Unit> hand non-2xx statuses back instead of throwing, so callers must
 * check isSuccessful; getDogLog and saveWalkLog throw instead.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.SaveWalkLogsRequest
import app.dogo.externalmodel.model.requests.WalkLogUpdateRequest
import app.dogo.externalmodel.model.responses.DogLogResponse
import app.dogo.externalmodel.model.responses.SaveWalkLogResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Root-relative paths replace any path segment in the base URL.
 */
interface DogLogEndpoints {


    /**
     * Fetches the detailed log for a dog.
     */
    @GET("/dogs/{dogId}/logs")
    suspend fun getDogLog(
        @Path("dogId") dogId: String,
    ): DogLogResponse


    /**
     * Saves walk logs.
     */
    @POST("/walks")
    suspend fun saveWalkLog(
        @Body request: SaveWalkLogsRequest,
    ): SaveWalkLogResponse

    /**
     * Updates walk log entries for an existing group.
     */
    @PUT("/walks/{groupId}")
    suspend fun updateWalkLog(
        @Path("groupId") groupId: String,
        @Body request: WalkLogUpdateRequest,
    ): Response<Unit>

    /**
     * Deletes walk logs for a group.
     */
    @DELETE("/walks/{groupId}")
    suspend fun deleteWalkLog(
        @Path("groupId") groupId: String,
    ): Response<Unit>

    /**
     * Deletes a log attachment.
     */
    @DELETE("/dogs/{dogId}/logs/{logId}/attachments/{attachmentId}")
    suspend fun deleteLogAttachment(
        @Path("dogId") dogId: String,
        @Path("logId") logId: String,
        @Path("attachmentId") attachmentId: String,
    ): Response<Unit>

}
