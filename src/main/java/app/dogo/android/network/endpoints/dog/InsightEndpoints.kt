/*
 * Retrofit service with two suspending GETs under a dog's rendatia insights path, the insights and
 * their status; both throw on non-2xx replies.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.responses.RendatiaInsightStatusResponse
import app.dogo.externalmodel.model.responses.RendatiaInsightsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface InsightEndpoints {

    @GET("/dogs/{dogId}/insights/rendatia")
    suspend fun getRendatiaInsights(
        @Path("dogId") dogId: String,
    ): RendatiaInsightsResponse

    @GET("/dogs/{dogId}/insights/rendatia/status")
    suspend fun getRendatiaInsightStatus(
        @Path("dogId") dogId: String,
    ): RendatiaInsightStatusResponse
}
