package app.dogo.com.dogo_android.repository.local

import api.ApiService
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.DailyCache
import app.dogo.externalmodel.model.responses.RendatiaInsightsResponse
import app.dogo.shared.models.event.AnalyticsProperty

class InsightsRepository(
    private val dogoApiClient: ApiService,
    private val preferenceService: PreferenceService,
    private val utilities: Utilities,
    private val tracker: AnalyticsTracker,
    private val rendatiaInsightCache: DailyCache<RendatiaInsightsResponse> = DailyCache(),
) {
    private fun cacheInsights(
        dogId: String,
        response: RendatiaInsightsResponse
    ): RendatiaInsightsResponse {
        // The timestamp comes from the same clock getIfValid uses, so staleness is judged
        // consistently.
        rendatiaInsightCache.set(
            ownerId = dogId,
            currentTimestamp = utilities.getNowMillis(),
            data = response
        )
        return response
    }

    /**
     * Gets insight unlock status for a specific dog.
     * Flow:
     * 1. Check local preferences - if unlocked, return true immediately
     * 2. If not unlocked locally, call API to check status
     * 3. If API returns unlocked, update local preferences
     * 4. Return unlock status
     */
    suspend fun getInsightUnlockStatus(dogId: String): Boolean {
        // Check local preferences first - if unlocked, return true immediately
        if (preferenceService.isDogUnlocked(dogId)) {
            // Once unlocked locally, the API is never called again and the analytics property is
            // not re-sent.
            return true
        }

        // If not unlocked locally, check with API
        val rendatiaInsightStatusResponse = dogoApiClient.getRendatiaInsightStatus(dogId)
        val isUnlocked = rendatiaInsightStatusResponse.isUnlocked

        // Sent on every remote check, including when the result is false.
        tracker.setUserProperty(
            property = AnalyticsProperty.HasUnlockedInsights,
            value = isUnlocked
        )

        // Update local preferences if API says it's unlocked
        if (isUnlocked) {
            // Only true is written, so a later false from the API never clears a local unlock.
            preferenceService.setInsightsUnlocked(dogId, isUnlocked)
        }

        return isUnlocked
    }

    suspend fun getRendatiaInsights(
        dogId: String,
        forceRemote: Boolean
    ): RendatiaInsightsResponse {
        val cachedInsights = rendatiaInsightCache.getIfValid(
            ownerId = dogId,
            currentTimestamp = utilities.getNowMillis()
        )
        // forceRemote skips a valid cached value; the fresh response is then cached, replacing it.
        if (cachedInsights != null && !forceRemote) {
            return cachedInsights
        }

        val insightsResponse = dogoApiClient.getRendatiaInsights(dogId)
        return cacheInsights(dogId = dogId, response = insightsResponse)
    }

    fun clearCache() {
        // Drops cached insights for every dog, not just one.
        rendatiaInsightCache.clear()
    }
}
