/*
 * Fetches a dog's streaks from the API and keeps the rendatia and care parts in separate per-dog
 * daily caches. Both getters check only their own cache. On a miss or a forced refresh they make
 * the same getDogStreak call and store both parts through cacheStreaks, so one fetch fills both
 * caches. Caching the rendatia part also pushes the current clean-day streak to analytics as a
 * user property.
 */
package app.dogo.com.dogo_android.streak

import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.DailyCache
import app.dogo.externalmodel.model.responses.DogStreakResponse
import app.dogo.shared.models.event.AnalyticsProperty
import api.ApiService
import java.time.format.DateTimeFormatter
import java.util.Locale

class DogStreakRepository(
    private val dogoApiClient: ApiService,
    private val userRepository: UserRepository,
    private val tracker: AnalyticsTracker,
) {
    /**
     * Each entry is stored for one dog id and stays valid until the next day starts.
     */
    private val rendatiaStreakCache = DailyCache<RendatiaStreak>()
    /**
     * Keyed by dog id like the rendatia cache. The two are written together by cacheStreaks but
     * read independently.
     */
    private val careStreakCache = DailyCache<CareStreak>()

    /**
     * Each cache entry is stamped with its own currentTimeMillis call.
     */
    private fun cacheStreaks(dogId: String, streak: DogStreakResponse) {
        cacheRendatiaStreak(dogId, streak.rendatiaStreaks)
        careStreakCache.set(
            dogId,
            System.currentTimeMillis(),
            toCareStreak(streak.careStreak)
        )
    }

    suspend fun getCareStreak(dogId: String, forceRefresh: Boolean): CareStreak {
        val cachedStreak = careStreakCache.getIfValid(
            ownerId = dogId,
            currentTimestamp = System.currentTimeMillis()
        )
        // forceRefresh ignores a valid cached value. The fetch that follows overwrites both
        // caches, not just this one.
        if (cachedStreak != null && !forceRefresh) {
            return cachedStreak
        }

        val streak = dogoApiClient.getDogStreak(dogId)
        cacheStreaks(dogId, streak)
        // Maps the response again instead of reading back the cache, so the caller gets a separate
        // object with the same content.
        return toCareStreak(streak.careStreak)
    }

    suspend fun getCurrentDogStreak(forceRefresh: Boolean): RendatiaStreak {
        // The dog id is resolved again on every call, so a change of current dog takes effect at
        // once.
        val dogId = userRepository.getCurrentDogId()
        return getRendatiaStreak(dogId, forceRefresh)
    }

    suspend fun getRendatiaStreak(dogId: String, forceRefresh: Boolean = false): RendatiaStreak {
        val cachedStreak = rendatiaStreakCache.getIfValid(
            ownerId = dogId,
            currentTimestamp = System.currentTimeMillis()
        )
        if (cachedStreak != null && !forceRefresh) {
            return cachedStreak
        }

        val streak = dogoApiClient.getDogStreak(dogId)
        cacheStreaks(dogId, streak)
        return streak.rendatiaStreaks.toRendatiaStreak()
    }

    fun clearCache() {
        rendatiaStreakCache.clear()
        careStreakCache.clear()
    }

    /**
     * Public as well as used by cacheStreaks. Every call rewrites the cache entry and sets the
     * analytics property, even when the value is unchanged.
     */
    fun cacheRendatiaStreak(dogId: String, streak: DogStreakResponse.RendatiaStreaksModel) {
        val rendatiaStreak = streak.toRendatiaStreak()

        rendatiaStreakCache.set(
            dogId,
            System.currentTimeMillis(),
            rendatiaStreak
        )
        tracker.setUserProperty(
            AnalyticsProperty.CurrentRendatiaCleanDayStreak,
            rendatiaStreak.cleanDays.currentStreak
        )
    }

    companion object {
        /**
         * Defines the date key format (four-digit year, two-digit month and day, dash-separated)
         * that StreakWeeklyViewDataGenerator uses to look up streakCalendar entries.
         */
        val dateFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
    }
}
