/*
 * Clears the rate limiter's budget once a recorded dismissal is at least 30 minutes old, measured
 * on the monotonic clock. markDismissed must run before releaseIfCooldownElapsed can clear
 * anything.
 */
package app.dogo.com.dogo_android.feature.ads.trigger.domain

import app.ratelimit.ActionRateLimiter
import app.ratelimit.MonotonicClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class AdSessionTracker constructor(
    private val budgetRepository: ActionRateLimiter,
    private val monotonicClock: MonotonicClock,
) {
    companion object {
        private val DISMISS_COOLDOWN = 30.minutes
    }

    private var lastDismissMark: Duration? = null

    fun markDismissed() {
        lastDismissMark = monotonicClock.elapsedRealtime()
    }

    fun releaseIfCooldownElapsed() {
        val mark = lastDismissMark ?: return
        // The mark is used up before the time check, so a call made under 30 minutes drops it, and
        // later calls do nothing until the next dismissal.
        lastDismissMark = null
        if (monotonicClock.elapsedRealtime() - mark >= DISMISS_COOLDOWN) {
            budgetRepository.clear()
        }
    }
}
