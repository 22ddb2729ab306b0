package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.CompleteEventRequest
import app.dogo.externalmodel.model.requests.SaveCalendarEventRequest
import app.dogo.externalmodel.model.responses.CalendarCategoriesResponse
import app.dogo.externalmodel.model.responses.CalendarEntryResponse
import app.dogo.externalmodel.model.responses.CalendarEventsResponse
import app.dogo.externalmodel.model.responses.CalendarRecurringReminderResponse
import app.dogo.externalmodel.model.responses.CalendarRemindersResponse
import app.dogo.externalmodel.model.responses.EventTemplate
import app.dogo.externalmodel.model.responses.WalkEventsResponse
import app.dogo.externalmodel.model.responses.WeightEventsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Paths with a leading slash resolve from the host root and drop any path in the base URL. Save,
 * edit and delete entry have no leading slash and resolve under the base URL's path. Keep this in
 * mind when the base URL changes. Methods that return Response<Unit> do not throw on an HTTP error
 * status, so callers must check isSuccessful. The other methods throw HttpException on a non-2xx
 * status. Path values are URL-encoded, so each id stays one segment. Completion binds eventId to
 * {id} and the other entry calls bind it to {entry}. Both point at the same entry segment.
 */
interface CalendarEndpoints {

    /**
     * Marks an event as complete.
     */
    @PUT("/dogs/{dogId}/calendar/entries/{id}/status")
    suspend fun completeCalendarEvent(
        @Path("dogId") dogId: String,
        @Path("id") eventId: String,
        @Body request: CompleteEventRequest,
    ): Response<Unit>

    /**
     * Fetches a calendar entry for a specific dog ID.
     */
    @GET("/dogs/{dogId}/calendar/entries/{entry}")
    suspend fun getCalendarEntry(
        @Path("dogId") dogId: String,
        @Path("entry") eventId: String,
    ): CalendarEntryResponse


    /**
     * Saves entry to calendar.
     */
    @POST("dogs/{dogId}/calendar/entries")
    suspend fun saveCalendarEntry(
        @Path("dogId") dogId: String,
        @Body request: SaveCalendarEventRequest,
    ): Response<Unit>


    /**
     * Edits calendar entry with its id.
     */
    @PUT("dogs/{dogId}/calendar/entries/{entry}")
    suspend fun editCalendarEntry(
        @Path("dogId") dogId: String,
        @Path("entry") eventId: String,
        @Body request: SaveCalendarEventRequest,
    ): Response<Unit>

    /**
     * Deletes a calendar entry by its ID.
     */
    @DELETE("dogs/{dogId}/calendar/entries/{entry}")
    suspend fun deleteCalendarEntry(
        @Path("dogId") dogId: String,
        @Path("entry") eventId: String,
    ): Response<Unit>

    /**
     * Fetches the templates list for walk calendar
     */
    @GET("/dogs/{dogId}/calendar/walk/eventTemplate/{subtype}")
    suspend fun getWalkEventTemplate(
        @Path("dogId") dogId: String,
        @Path("subtype") subtype: String,
    ): EventTemplate

    /**
     * Fetches the templates list for rendatia calendar
     */
    @GET("/dogs/{dogId}/calendar/rendatia/eventTemplate/{subtype}")
    suspend fun getRendatiaEventTemplate(
        @Path("dogId") dogId: String,
        @Path("subtype") subtype: String,
    ): EventTemplate

    /**
     * Fetches the templates list for weight calendar
     */
    @GET("/dogs/{dogId}/calendar/weight/eventTemplate/{subtype}")
    suspend fun getWeightEventTemplate(
        @Path("dogId") dogId: String,
        @Path("subtype") subtype: String,
    ): EventTemplate

    /**
     * Fetches events for walk calendar
     */
    @GET("/dogs/{dogId}/calendar/walk/events")
    suspend fun getWalkEvents(
        @Path("dogId") dogId: String,
    ): WalkEventsResponse

    /**
     * Fetches events for weight calendar
     */
    @GET("/dogs/{dogId}/calendar/weight/events")
    suspend fun getWeightEvents(
        @Path("dogId") dogId: String,
    ): WeightEventsResponse

    /**
     * Get all calendar events for a dog.
     */
    @GET("/dogs/{dogId}/calendar/events")
    suspend fun getCalendarEvents(
        @Path("dogId") dogId: String,
    ): CalendarEventsResponse

    /**
     * Get all calendar reminders for a dog.
     */
    @GET("/dogs/{dogId}/calendar/reminders")
    suspend fun getCalendarReminders(
        @Path("dogId") dogId: String,
    ): CalendarRemindersResponse

    /**
     * Get all calendar categories for a dog.
     */
    @GET("/dogs/{dogId}/calendar/categories")
    suspend fun getCalendarCategories(
        @Path("dogId") dogId: String,
    ): CalendarCategoriesResponse

    /**
     * Get all recurring reminders for a dog.
     */
    @GET("/dogs/{dogId}/calendar/recurringReminders")
    suspend fun getCalendarRecurringReminders(
        @Path("dogId") dogId: String,
    ): CalendarRecurringReminderResponse

}
