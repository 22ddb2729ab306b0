/*
 * Declares the Retrofit calls for a user's article state: fetching the read list, recording one
 * article as read and setting or clearing its favorite flag. Each suspend call throws an
 * HttpException on a non-2xx reply.
 */
package app.dogo.android.network.endpoints.user

import app.dogo.externalmodel.model.requests.SaveArticleReadRequest
import app.dogo.externalmodel.model.responses.SaveFavoritesResponse
import app.dogo.externalmodel.model.responses.SaveUserReadArticlesResponse
import app.dogo.externalmodel.model.responses.UserReadArticlesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ArticleEndpoints {
    
    @GET("/users/me/articles")
    suspend fun getUserReadArticles(): UserReadArticlesResponse
    
    /**
     * articleId is URL-encoded into the path, so an id containing a slash is sent as %2F rather
     * than as a new path segment.
     */
    @POST("/users/me/articles/{articleId}")
    suspend fun saveArticleRead(
        @Path("articleId") articleId: String,
        @Body request: SaveArticleReadRequest
    ): SaveUserReadArticlesResponse
    
    @POST("/users/me/articles/{articleId}/favorite")
    suspend fun setFavoriteArticle(
        @Path("articleId") articleId: String
    ): SaveFavoritesResponse
    
    @POST("/users/me/articles/{articleId}/unfavorite")
    suspend fun unsetFavoriteArticle(
        @Path("articleId") articleId: String
    ): SaveFavoritesResponse

}
