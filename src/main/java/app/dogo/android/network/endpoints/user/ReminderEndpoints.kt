/*
 * Declares Retrofit calls for the user's reminders. One GET lists all reminders, POST creates one,
 * PUT updates one and DELETE removes one, and a further GET reads a tracker for a single dog.
 */
package app.dogo.android.network.endpoints.user

import app.dogo.externalmodel.model.requests.MelnoVioRequest
import app.dogo.externalmodel.model.requests.MelnoVioUpdateRequest
import app.dogo.externalmodel.model.requests.TrainingReminderRequest
import app.dogo.externalmodel.model.requests.TrainingReminderUpdateRequest
import app.dogo.externalmodel.model.responses.RendatiaTrackerResponse
import app.dogo.externalmodel.model.responses.ReminderResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Rendatia reminders are addressed by id for update and delete. Training reminders are saved and
 * updated on the collection path with no id.
 */
interface ReminderEndpoints {

    /**
     * saveMelnoVio and saveTrainingReminder both return the whole ReminderResponse, the same type
     * that getReminders yields.
     */
    @POST("/users/me/reminders/rendatia")
    suspend fun saveMelnoVio(
        @Body request: MelnoVioRequest
    ): ReminderResponse

    @GET("/users/me/reminders")
    suspend fun getReminders(): ReminderResponse

    @POST("/users/me/reminders/training")
    suspend fun saveTrainingReminder(
        @Body request: TrainingReminderRequest
    ): ReminderResponse

    /**
     * Returning Response<Unit> means a non-2xx status does not throw, so callers must check
     * isSuccessful or code themselves. An empty body is accepted.
     */
    @DELETE("/users/me/reminders/rendatia/{reminderId}")
    suspend fun deleteMelnoVio(
        @Path("reminderId") reminderId: String
    ): Response<Unit>

    /**
     * dogId is the only path value here that is not a reminder id, and it selects whose tracker is
     * returned.
     */
    @GET("/users/me/reminders/rendatiaTracker/{dogId}")
    suspend fun getReminderTracker(
        @Path("dogId") dogId: String
    ): RendatiaTrackerResponse

    @PUT("/users/me/reminders/rendatia/{reminderId}")
    suspend fun updateMelnoVio(
        @Path("reminderId") reminderId: String,
        @Body request: MelnoVioUpdateRequest
    ): ReminderResponse

    @PUT("/users/me/reminders/training")
    suspend fun updateTrainingReminder(
        @Body request: TrainingReminderUpdateRequest
    ): ReminderResponse
}
