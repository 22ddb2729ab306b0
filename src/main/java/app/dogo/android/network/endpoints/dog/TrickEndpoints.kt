/*
 * Retrofit service for a dog's trick training: reading and saving trick knowledge, recording time
 * spent on one trick or a workout, and reading the workout trick list with streak. Reads and
 * writes share the tricks and workout paths and differ by GET versus POST.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.DogTrickDurationRequest
import app.dogo.externalmodel.model.requests.DogWorkoutDurationRequest
import app.dogo.externalmodel.model.requests.SaveTrickKnowledgeRequest
import app.dogo.externalmodel.model.responses.DogTrainingDurationResponse
import app.dogo.externalmodel.model.responses.DogWorkoutResponse
import app.dogo.externalmodel.model.responses.GetTrickKnowledgeResponse
import app.dogo.externalmodel.model.responses.SaveTrickKnowledgeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TrickEndpoints {

    /**
     * Returns all tricks knowledge data.
     */
    @GET("/dogs/{dogId}/tricks")
    suspend fun fetchTricksKnowledge(@Path("dogId") dogId: String): GetTrickKnowledgeResponse

    @POST("/dogs/{dogId}/tricks")
    suspend fun saveTrickKnowledge(
        @Path("dogId") dogId: String,
        @Body request: SaveTrickKnowledgeRequest
    ): SaveTrickKnowledgeResponse

    /**
     * trickId is URL-encoded into the path, and the reply has the same type as the workout
     * duration update.
     */
    @POST("/dogs/{dogId}/tricks/{trickId}/duration")
    suspend fun updateDogTrickDuration(
        @Path("dogId") dogId: String,
        @Path("trickId") trickId: String,
        @Body request: DogTrickDurationRequest
    ): DogTrainingDurationResponse

    /**
     * Returns dog's workout trick list and streak.
     */
    @GET("/dogs/{dogId}/workout")
    suspend fun getDogWorkoutTrickListAndStreak(@Path("dogId") dogId: String): DogWorkoutResponse

    /**
     * Throws HttpException on a non-2xx reply, as does every call in this service.
     */
    @POST("/dogs/{dogId}/workout/duration")
    suspend fun updateDogWorkoutDuration(
        @Path("dogId") dogId: String,
        @Body request: DogWorkoutDurationRequest
    ): DogTrainingDurationResponse
}
