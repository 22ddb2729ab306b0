/*
 * Declares a Retrofit GET for the user's walk leaderboard and a POST with no body that records
 * that its summary was viewed.
 */
package app.dogo.android.network.endpoints.user

import app.dogo.externalmodel.model.responses.WalkLeaderboardResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

interface WalkLeaderboardEndpoints {
    @GET("/users/me/leaderboard")
    suspend fun getWalkLeaderboard(): WalkLeaderboardResponse

    @POST("/users/me/leaderboard/summary_view")
    suspend fun saveSummaryViewed(): Response<Unit>
}
