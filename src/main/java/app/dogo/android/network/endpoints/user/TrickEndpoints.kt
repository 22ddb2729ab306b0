/*
 * Declares Retrofit calls that mark or unmark a trick as favorite through separate POST paths.
 * Both return the same favorites response type as the article calls.
 */
package app.dogo.android.network.endpoints.user

import app.dogo.externalmodel.model.responses.SaveFavoritesResponse
import retrofit2.http.POST
import retrofit2.http.Path

interface TrickEndpoints {
    
    @POST("/users/me/tricks/{trickId}/favorite")
    suspend fun setFavoriteTrick(
        @Path("trickId") trickId: String
    ): SaveFavoritesResponse
    
    @POST("/users/me/tricks/{trickId}/unfavorite")
    suspend fun unsetFavoriteTrick(
        @Path("trickId") trickId: String
    ): SaveFavoritesResponse

}
