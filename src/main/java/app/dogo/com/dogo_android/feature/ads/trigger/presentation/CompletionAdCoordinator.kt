package app.dogo.com.dogo_android.feature.ads.trigger.presentation

import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.feature.ads.house.domain.InterruptiveAdLoader
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdBlockReason
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerPolicy
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerTracker
import app.dogo.com.dogo_android.feature.ads.trigger.domain.CompletionAdInteractor
import app.dogo.com.dogo_android.feature.ads.trigger.domain.CompletionAdResult
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

/**
 * Coordinates whether an ad is shown after an action is completed.
 *
 * The eligibility decision is computed in the background as soon as the action is finished
 * ([onActionCompleted]). [takeAdToShow] then loads the ad on demand, waiting at most
 * [LOAD_TIMEOUT] for it.
 */
class CompletionAdCoordinator(
    private val completionAdInteractor: Lazy<CompletionAdInteractor>,
    private val adBudgetInteractor: Lazy<AdTriggerPolicy>,
    private val adTriggerTracker: Lazy<AdTriggerTracker>,
    private val interruptiveAdLoader: Lazy<InterruptiveAdLoader>,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * A finished action waiting for the user to move off its completion screen. [decision]
     * resolves in the background while the user is still on the screen.
     */
    private class PendingCompletion(
        val id: String,
        val trigger: AdTrigger,
        val isRendatiaMoment: Boolean,
        val decision: Deferred<CompletionAdResult>,
    )

    private var pending: PendingCompletion? = null

    /**
     * Starts deciding, in the background, whether an ad should be offered for a finished action.
     * Replaces (and reports as abandoned) any earlier unclaimed completion.
     *
     * Returns a handle to pass to [takeAdToShow], so a late tap from an earlier screen can't
     * consume a newer action's decision. Returns null when [trigger] isn't eligible at all, or
     * when no ad is allowed for [hasRatePrompt].
     *
     * [isRendatiaMoment] is passed on to the ad loader.
     */
    fun onActionCompleted(trigger: AdTrigger, hasRatePrompt: Boolean, isRendatiaMoment: Boolean = false): String? {
        // An ineligible trigger starts no decision and leaves any earlier pending completion in
        // place.
        if (!completionAdInteractor.value.isEligible(trigger)) return null

        // Decide as early as possible; the ad to show is loaded later in takeAdToShow.
        val decision: Deferred<CompletionAdResult> = coroutineScope.async {
            val result = decideOrIgnore(trigger, hasRatePrompt)
            when (result) {
                CompletionAdResult.Arm -> interruptiveAdLoader.value.resetAndPreload(isRendatiaMoment)
                is CompletionAdResult.Suppress -> {
                    adTriggerTracker.value.logSuppression(trigger, result.reason)
                }
                CompletionAdResult.Ignore -> { }
            }
            result
        }

        // Checked after the decision has started, so the decision still runs and is tracked.
        if (!completionAdInteractor.value.isAdAllowed(hasRatePrompt)) return null

        val newPending = PendingCompletion(UUID.randomUUID().toString(), trigger, isRendatiaMoment, decision)
        // An earlier unclaimed completion is reported before it is replaced.
        pending?.let(::reportIfAbandoned)
        pending = newPending
        return newPending.id
    }

    /**
     * Drops the pending completion, reporting it as abandoned if its decision was
     * [CompletionAdResult.Arm].
     */
    fun cancelPending() {
        val abandoned = pending ?: return
        pending = null
        reportIfAbandoned(abandoned)
    }

    /**
     * Tracks [AdBlockReason.ABANDONED] once the abandoned completion's decision resolves to
     * [CompletionAdResult.Arm]; other results are not reported.
     */
    private fun reportIfAbandoned(abandoned: PendingCompletion) {
        coroutineScope.launch {
            if (abandoned.decision.await() == CompletionAdResult.Arm) {
                adTriggerTracker.value.logSuppression(abandoned.trigger, AdBlockReason.ABANDONED)
            }
        }
    }

    /**
     * Consumes the pending completion for [adId] and returns an ad ready to show, or null if there
     * is none for [adId], the decision or the budget rules it out, or the ad couldn't be loaded
     * within [LOAD_TIMEOUT].
     */
    suspend fun takeAdToShow(adId: String): ReadyCompletionAd? {
        val panding = pending ?: return null
        // Only the id from the latest onActionCompleted matches, so a stale id gets null and
        // leaves the newer completion pending.
        if (panding.id != adId) return null
        // Cleared before any suspension, so the completion is taken at most once and a repeated
        // call with the same id gets null.
        pending = null

        var isArmed = false
        // The timeout covers waiting for the decision, the budget check and the load together. For
        // example, a decision that takes 1.5 s leaves 0.5 s for the load.
        val ad = withTimeoutOrNull(LOAD_TIMEOUT) {
            val decision = panding.decision.await()
            if (decision != CompletionAdResult.Arm) return@withTimeoutOrNull null
            // Set before the budget check, so a timeout during the check is still reported as
            // NOT_LOADED.
            isArmed = true

            val blockReason = try {
                adBudgetInteractor.value.suppressionReason()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AnalyticsTracker.trackError(e)
                isArmed = false
                return@withTimeoutOrNull null
            }

            if (blockReason != null) {
                isArmed = false
                adTriggerTracker.value.logSuppression(panding.trigger, blockReason)
                return@withTimeoutOrNull null
            }

            loadAdOrNull(panding.isRendatiaMoment)
        }

        // An armed attempt that produced no ad, by load failure or timeout, is reported as NOT_LOADED.
        if (ad == null && isArmed) {
            adTriggerTracker.value.logSuppression(panding.trigger, AdBlockReason.NOT_LOADED)
        }

        return ad?.let { ReadyCompletionAd(it, panding.trigger) }
    }

    private suspend fun decideOrIgnore(
        trigger: AdTrigger,
        hasRatePrompt: Boolean
    ): CompletionAdResult {
        // Interactor failures other than cancellation become Skipped, so they never fail the
        // deferred that takeAdToShow and reportIfAbandoned await.
        return try {
            completionAdInteractor.value.onActionCompleted(trigger, hasRatePrompt)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e)
            CompletionAdResult.Ignore
        }
    }

    /**
     * A failed load becomes null, which takeAdToShow reports as NOT_LOADED. Cancellation is
     * rethrown so the timeout still applies.
     */
    private suspend fun loadAdOrNull(isRendatiaMoment: Boolean): LoadedAd? {
        return try {
            interruptiveAdLoader.value.loadAd(isRendatiaMoment = isRendatiaMoment, shouldWaitForHouseAd = false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /** Longest wait for the ad in [takeAdToShow] before the user moves on without one. */
        private val LOAD_TIMEOUT = 2.seconds

    }
}
