/*
 * Declares Retrofit suspend calls for a dog's health events; each fills its URL from the given
 * dog, event and instance ids and decodes the reply as a HealthEventResponse. Calls whose path
 * ends in an instance id act on one occurrence, while calls that stop at the event id act on the
 * whole event. Creation, completion and both deletions are sent as POST and edits as PUT, so no
 * call here uses the DELETE verb.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.HealthEventDeleteRequest
import app.dogo.externalmodel.model.requests.HealthEventEditInstanceRequest
import app.dogo.externalmodel.model.requests.HealthEventEditInstancesAllRequest
import app.dogo.externalmodel.model.requests.HealthEventRequest
import app.dogo.externalmodel.model.responses.HealthEventResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface HealthEventEndpoints {

    @POST("/dogs/{dogId}/health/events")
    suspend fun saveHealthEvent(@Path("dogId") dogId: String, @Body request: HealthEventRequest): HealthEventResponse

    /**
     * Changes only the occurrence named by instanceId; editAllInstancesOfHealthEvent below applies
     * its request to every instance of the event instead.
     */
    @PUT("/dogs/{dogId}/health/events/{eventId}/instances/{instanceId}")
    suspend fun editInstanceOfHealthEvent(@Path("dogId") dogId: String,
                                          @Path("eventId") eventId: String,
                                          @Path("instanceId") instanceId: String,
                                          @Body request: HealthEventEditInstanceRequest): HealthEventResponse

    @PUT("/dogs/{dogId}/health/events/{eventId}")
    suspend fun editAllInstancesOfHealthEvent(@Path("dogId") dogId: String,
                                              @Path("eventId") eventId: String,
                                              @Body request: HealthEventEditInstancesAllRequest): HealthEventResponse

    @GET("/dogs/{dogId}/health/events")
    suspend fun getHealthEvents(@Path("dogId") dogId: String): HealthEventResponse

    /**
     * Marks one instance done; no body is sent, so the three path ids are all the server receives.
     */
    @POST("/dogs/{dogId}/health/events/{eventId}/instances/{instanceId}/complete")
    suspend fun completeInstanceOfHealthEvent(@Path("dogId") dogId: String,
                                              @Path("eventId") eventId: String,
                                              @Path("instanceId") instanceId: String): HealthEventResponse

    /**
     * Deletes across the whole event by POST, so the HealthEventDeleteRequest body is the only
     * input besides the dog and event ids.
     */
    @POST("/dogs/{dogId}/health/events/{eventId}/deleteInstances")
    suspend fun deleteAllInstancesOfHealthEvent(@Path("dogId") dogId: String,
                                                @Path("eventId") eventId: String,
                                                @Body request: HealthEventDeleteRequest): HealthEventResponse

    @POST("/dogs/{dogId}/health/events/{eventId}/instances/{instanceId}/delete")
    suspend fun deleteCompletedInstanceOfHealthEvent(@Path("dogId") dogId: String,
                                                     @Path("eventId") eventId: String,
                                                     @Path("instanceId") instanceId: String): HealthEventResponse

}
