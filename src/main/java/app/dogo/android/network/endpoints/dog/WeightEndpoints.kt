/*
 * Declares Retrofit suspend calls for a dog's weight records, all under
 * /dogs/{dogId}/health/weight and all decoding the reply as a WeightEventResponse. Update and
 * delete address one record by instanceId, while listing and adding take only the dog id.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.EditWeightRequest
import app.dogo.externalmodel.model.requests.WeightEventRequest
import app.dogo.externalmodel.model.responses.WeightEventResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface WeightEndpoints {

    @GET("/dogs/{dogId}/health/weight")
    suspend fun getWeightEvents(@Path("dogId") dogId: String): WeightEventResponse

    @POST("/dogs/{dogId}/health/weight")
    suspend fun setWeightEvent(@Path("dogId") dogId: String, @Body request: WeightEventRequest): WeightEventResponse

    @PUT("/dogs/{dogId}/health/weight/{instanceId}")
    suspend fun updateWeightEvent(@Path("dogId") dogId: String,
                                  @Path("instanceId") instanceId: String,
                                 @Body request: EditWeightRequest): WeightEventResponse

    /**
     * Unlike the health event deletions, this call uses the DELETE verb and sends no body.
     */
    @DELETE("/dogs/{dogId}/health/weight/{instanceId}")
    suspend fun deleteWeightEvent(@Path("dogId") dogId: String,
                                  @Path("instanceId") instanceId: String): WeightEventResponse

}
