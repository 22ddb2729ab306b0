/*
 * Supplies monotonic elapsed time as a Duration, read by ActionRateLimiter.markEvent.
 */
package app.ratelimit

import kotlin.time.Duration

interface MonotonicClock {
    fun elapsedRealtime(): Duration
}
