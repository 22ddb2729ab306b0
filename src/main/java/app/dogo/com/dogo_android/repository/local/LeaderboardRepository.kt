/*
 * Serves the walk leaderboard from a ten-minute in-memory cache keyed by the current uid, fetching
 * from the API when no valid entry exists or a refresh is forced. Marking the summary viewed
 * clears the cache, so the next read goes to the server.
 */
package app.dogo.com.dogo_android.repository.local

import api.ApiService
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.util.TimedCache
import app.dogo.externalmodel.model.responses.WalkLeaderboardResponse
import java.util.concurrent.TimeUnit

class LeaderboardRepository(
    private val apiClient: ApiService,
    private val authService: AuthService,
    private val utilities: Utilities
) {
    private var leaderboardCache = TimedCache<WalkLeaderboardResponse>(
        defaultCacheLifetimeMillis = CACHE_TTL_MS
    )

    suspend fun getWalkLeaderboard(forceRemote: Boolean): WalkLeaderboardResponse {
        val uid = authService.getUid()
        val cached = leaderboardCache.getIfValid(
            ownerId = uid,
            currentTimestamp = utilities.getNowMillis()
        )
        // forceRemote skips a valid entry but still refreshes it, so later calls within ten
        // minutes reuse the new result.
        if (cached != null && !forceRemote) {
            return cached
        }
        val summary = apiClient.getWalkLeaderboard()
        // The entry is stamped with the time after the fetch and kept under the uid read before
        // it.
        leaderboardCache.set(
            ownerId = uid,
            currentTimestamp = utilities.getNowMillis(),
            data = summary
        )
        return summary
    }

    fun clearCache() {
        leaderboardCache.clear()
    }

    suspend fun saveSummaryViewed() {
        apiClient.saveSummaryViewed()
        clearCache()
    }

    companion object {
        private val CACHE_TTL_MS = TimeUnit.MINUTES.toMillis(10)
        const val CACHE_SIZE = 8
    }
}
