/*
 * Backs MonotonicClock with SystemClock.elapsedRealtime: milliseconds since boot, counting deep
 * sleep, as a Duration.
 */
package app.ratelimit

import android.os.SystemClock

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class SystemMonotonicClock : MonotonicClock {
    override fun elapsedRealtime(): Duration = SystemClock.elapsedRealtime().milliseconds
}
