package app.dogo.com.dogo_android.repository.local

import api.ApiService
import app.dogo.com.dogo_android.repository.domain.UserFavorites
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.util.OwnedCache
import app.dogo.externalmodel.model.responses.SaveFavoritesResponse

/**
 * Repository for managing favorite tricks and articles.
 * 
 * This repository manages the user's favorite tricks and articles.
 * Favorites are stored server-side and cached in memory per user.
 */
class FavoritesRepository(
    private val apiClient: ApiService,
    private val authService: AuthService
) {

    /**
     * Holds one favorites snapshot, stored and read with the uid from authService as its owner.
     */
    private val favoritesCache = OwnedCache<UserFavorites>()

    /**
     * Runs the request and caches its result under the uid that was current when the request started,
     * skipping the cache if the user changed meanwhile.
     */
    private suspend fun cacheFavoritesFor(request: suspend () -> SaveFavoritesResponse): UserFavorites {
        val uid = authService.getUid()
        val response = request()
        return UserFavorites(
            tricks = response.favoriteTrickIds,
            articles = response.favoriteArticleIds
        ).also { favorites ->
            if (authService.getUid() == uid) favoritesCache.setOwned(uid, favorites)
        }
    }

    /**
     * Gets all favorites from cached values or fetches from user API.
     */
    suspend fun getAllFavorites(): UserFavorites = favoritesCache.getOwned(authService.getUid()) ?: cacheFavoritesFor {
        apiClient.getUserApiModel().let { user ->
            SaveFavoritesResponse(
            favoriteArticleIds = user.favoriteArticleIds,
            favoriteTrickIds = user.favoriteTrickIds
            )
        }
    }

    /**
     * Checks if an article is favorited.
     */
    suspend fun isArticleFavorite(articleId: String): Boolean = getAllFavorites().articles.contains(articleId)

    /**
     * Checks if a trick is favorited.
     */
    suspend fun isTrickFavorite(trickId: String): Boolean = getAllFavorites().tricks.contains(trickId)

    /**
     * Updates article favorites status via server and returns updated favorites.
     * Uses server response to sync local state with server.
     */
    suspend fun updateArticleFavorites(articleId: String, isFavorite: Boolean): UserFavorites {
        // false unsets and true sets. The call is made even if the item is already in that state.
        // Replaces the whole snapshot with both server lists, so an article change also refreshes
        // cached tricks. Nothing is merged locally.
        return cacheFavoritesFor {
            if (!isFavorite) {
                apiClient.unsetFavoriteArticle(articleId)
            } else {
                apiClient.setFavoriteArticle(articleId)
            }
        }
    }

    /**
     * Updates trick favorites status via server and returns updated favorites.
     * Uses server response to sync local state with server.
     */
    suspend fun updateTrickFavorites(trickId: String, isFavorite: Boolean): UserFavorites {
        // Same as for articles: the server's full lists overwrite the cached snapshot.
        return cacheFavoritesFor {
            if (!isFavorite) {
                apiClient.unsetFavoriteTrick(trickId)
            } else {
                apiClient.setFavoriteTrick(trickId)
            }
        }
    }
}
