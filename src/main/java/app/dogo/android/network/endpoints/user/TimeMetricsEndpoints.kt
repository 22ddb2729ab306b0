/*
 * Declares one Retrofit GET that returns the current user's training duration metrics and throws
 * on a non-2xx reply.
 */
package app.dogo.android.network.endpoints.user

import app.dogo.externalmodel.model.responses.DogTrainingDurationResponse
import retrofit2.http.GET

interface TimeMetricsEndpoints {
    
    @GET("/users/me/training_time_metrics")
    suspend fun getTrainingTimeMetrics(): DogTrainingDurationResponse
}
