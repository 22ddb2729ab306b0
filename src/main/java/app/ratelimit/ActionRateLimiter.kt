/*
 * Tracks usage for rate limiting. Daily session and event counts and event timestamps persist in
 * PreferenceService, while per-action counts, the session count, the prune count and the last
 * event time stay in memory. snapshot, incrementCount and incrementSession first roll the daily
 * counts over through resetDailyIfNeeded. Timestamp methods use wall-clock millis from TimeUtils,
 * whereas markEvent uses the monotonic clock. All public functions are synchronized on the
 * instance.
 */
package app.ratelimit

import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.TimeUtils
import app.dogo.com.dogo_android.util.extensionfunction.instantToZonedDateTime

import java.time.Instant

import kotlin.time.Duration

class ActionRateLimiter(
    private val preferenceService: PreferenceService,
    private val timeUtilities: TimeUtils,
    private val monotonicClock: MonotonicClock
) {
    /**
     * Monotonic time since boot, so it cannot be compared with the stored wall-clock timestamps;
     * it is null before markEvent or after clear.
     */
    var lastEventTime: Duration? = null
        private set

    var pruneCount = 0
        private set

    private val actionCounts: MutableMap<String, Int> = mutableMapOf()

    @Synchronized
    fun markEvent() {
        lastEventTime = monotonicClock.elapsedRealtime()
    }

    @Synchronized
    fun snapshot(): RateLimitSnapshot {
        resetDailyIfNeeded()
        // Note the mapping: counts takes the session count, and dayCount takes the event count.
        val current = RateLimitSnapshot(
            counts = preferenceService.getDailySessionCount(),
            dayCount = preferenceService.getDailyEventCount()
        )
        return current
    }

    @Synchronized
    fun clear() {
        // Resets memory only; persisted counts and timestamps need resetStored.
        actionCounts.clear()
        sessionCount = 0
        pruneCount = 0
        lastEventTime = null
    }

    @Synchronized
    fun countWithin(window: Duration): Int {
        val nowMillis = timeUtilities.getNowMillis()
        // The comparison is strict: with now at 10_000 ms and a 3 s window, a timestamp at 7_000
        // is excluded and one at 7_001 is counted.
        val windowStartMillis = nowMillis - window.inWholeMilliseconds
        return preferenceService.getEventTimestamps().count { it > windowStartMillis }
    }

    /** Drops stored timestamps older than [keepWithin] and records the current time. */
    @Synchronized
    fun prune(keepWithin: Duration) {
        val nowMillis = timeUtilities.getNowMillis()
        val retentionStart = nowMillis - keepWithin.inWholeMilliseconds
        // Each prune also appends now, so it records an event as well as dropping old ones.
        val updated = preferenceService.getEventTimestamps()
            .filter { it > retentionStart }
            .plus(nowMillis)
        preferenceService.setEventTimestamps(updated)
        pruneCount += 1
    }

    @Synchronized
    fun getActionCount(action: String): Int {
        return actionCounts[action] ?: 0
    }

    /**
     * Unlike the stored daily count, this is not reset at day change; only clear zeroes it.
     */
    var sessionCount: Int = 0
        private set

    @Synchronized
    fun incrementCount() {
        resetDailyIfNeeded()
        preferenceService.setDailyEventCount(preferenceService.getDailyEventCount() + 1)
    }

    @Synchronized
    fun incrementActionCount(action: String): Int {
        val increased = (actionCounts[action] ?: 0) + 1
        actionCounts[action] = increased
        return increased
    }

    @Synchronized
    fun incrementSession() {
        resetDailyIfNeeded()
        val newSessionCount = preferenceService.getDailySessionCount() + 1
        preferenceService.setDailySessionCount(newSessionCount)
        sessionCount += 1
    }

    @Synchronized
    fun resetStored() {
        preferenceService.setDailySessionCount(0)
        preferenceService.setDailyEventCount(0)
        preferenceService.setEventTimestamps(emptyList())
    }

    private fun resetDailyIfNeeded() {
        val now = Instant.ofEpochMilli(timeUtilities.getNowMillis())
        val currentDay = now.instantToZonedDateTime().toLocalDate().toEpochDay()
        val trackedDay = preferenceService.getLastResetEpochDay()
        // Current day 19_001 after tracked day 19_000 zeroes both counts, while an equal or
        // earlier day, such as after the clock moves back, leaves them.
        if (currentDay <= trackedDay) return
        preferenceService.setLastResetEpochDay(currentDay)
        preferenceService.setDailySessionCount(0)
        preferenceService.setDailyEventCount(0)
    }
}
