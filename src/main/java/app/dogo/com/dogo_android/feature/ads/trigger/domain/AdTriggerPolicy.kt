package app.dogo.com.dogo_android.feature.ads.trigger.domain

import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.ratelimit.ActionRateLimiter
import app.ratelimit.MonotonicClock

/**
 * Policy layer for ad suppression decisions based on the remote frequency caps.
 */
class AdTriggerPolicy(
    private val remoteConfigService: RemoteConfigReader,
    private val budgetRepository: ActionRateLimiter,
    private val monotonicClock: MonotonicClock,
) {

    /**
     * Evaluates the session cap, daily cap and post-dismiss cooldown for non-rewarded ad suppression.
     *
     * @return The suppression reason if the ad should be blocked, or null if allowed.
     */
    fun suppressionReason(): AdBlockReason? {
        // Caps are fetched on every evaluation rather than held by the policy.
        val caps = remoteConfigService.getAdsFrequencyCaps()
        val dismissTime = budgetRepository.lastEventTime

        // The first matching branch wins, so when several caps are exhausted the session cap is
        // reported before the daily cap, and both before the cooldown.
        return when {
            budgetRepository.sessionCount >= caps.maxAdsPerSession -> AdBlockReason.SESSION_CAP
            budgetRepository.snapshot().counts >= caps.maxAdsPerDay -> AdBlockReason.DAILY_CAP
            // With no recorded event time the cooldown never blocks. Example: with a 90 s cooldown
            // and 60 s elapsed, the ad is blocked.
            dismissTime != null &&
                (monotonicClock.elapsedRealtime() - dismissTime) < caps.postDismissCooldown ->
                AdBlockReason.POST_DISMISS_COOLDOWN
            else -> null
        }
    }

    /**
     * Evaluates the daily rewarded cap for rewarded ad suppression.
     *
     * Only the daily rewarded cap applies.
     *
     * @return [AdBlockReason.REWARDED_DAILY_CAP] if the daily rewarded cap is exhausted,
     *   or null if the rewarded ad is allowed.
     */
    fun rewardedSuppressionReason(): AdBlockReason? {
        val caps = remoteConfigService.getAdsFrequencyCaps()
        val snapshot = budgetRepository.snapshot()

        // The comparison is >=, so a cap of 3 allows rewards while the count is 0 to 2, and a cap
        // of 0 blocks every rewarded ad.
        return if (snapshot.dayCount >= caps.maxOnDemandPerDay) {
            AdBlockReason.REWARDED_DAILY_CAP
        } else {
            null
        }
    }

    /** Records that an ad was shown. */
    fun recordAdShown() {
        budgetRepository.markEvent()
    }

    /** Records that an ad was dismissed. */
    fun recordAdDismissed() {
        // The session cap counts the dismissals recorded here.
        budgetRepository.incrementSession()
    }

    /** Records that a rewarded ad reward was earned. */
    fun recordRewardEarned() {
        budgetRepository.incrementCount()
    }
}
