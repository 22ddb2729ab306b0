/*
 * Reads a cached value that expires at the end of the day on which it was last stored. The fixed
 * interval is -1, so expiry depends only on the span that get works out for each call from the
 * last update time.
 */
package app.dogo.com.dogo_android.util

import app.dogo.com.dogo_android.util.extensionfunction.DateTimeUtils
import app.dogo.com.dogo_android.util.extensionfunction.TimestampConverter

/**
 * A daily reset cache with no explicit invalidation interval.
 */
class DailyResetCache<T>: ExpiringCache<T>(invalidationIntervalMs = -1L) {
    override fun get(
        ownerId: String,
        currentTimeMs: Long
    ): T? {
        // This is the time from the last update to the end of that update's day. It is passed to
        // isValid in place of a fixed interval, so the allowed age shrinks the later in the day
        // the value was stored.
        val millisSinceReset = DateTimeUtils.toEpochMillis(
            DateTimeUtils.endOfDay(
                TimestampConverter.fromEpochMillis(lastUpdatedMs())
            )
        ) - lastUpdatedMs()

        // This returns the stored value only when isValid accepts both the owner and that per-day
        // deadline. Otherwise it returns null, as it does for a mismatched owner.
        return if (isValid(
                ownerId = ownerId,
                currentTimestampMs = currentTimeMs,
                invalidationDeadline = millisSinceReset
            )
        ) cachedValue() else null
    }
}
