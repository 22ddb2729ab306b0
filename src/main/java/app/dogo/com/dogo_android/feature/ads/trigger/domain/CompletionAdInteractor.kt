/*
 * Decides what a completed action should do about an ad: ignore it, suppress it with a reason, or
 * arm it. onActionCompleted first checks the remote trigger mode and this trigger's threshold,
 * then the eligibility interactor. It then bumps the per-action counter before checking warmup,
 * rate-prompt conflict and policy in that order.
 */
package app.dogo.com.dogo_android.feature.ads.trigger.domain

import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.ratelimit.ActionRateLimiter

class CompletionAdInteractor(
    private val remoteConfigService: RemoteConfigReader,
    private val eligibilityInteractor: AdTriggerInteractor,
    private val budgetRepository: ActionRateLimiter,
    private val budgetInteractor: AdTriggerPolicy
) {

    fun isEligible(trigger: AdTrigger): Boolean {
        if (remoteConfigService.getAdsTriggerMode() != AdTriggerMode.COMPLETION_TRIGGERED)
            return false
        if (remoteConfigService.getAdsCompletionTriggers().completionsBeforeFirst(trigger) == null)
            return false

        return true
    }

    /**
     * Applies the same rate-prompt and policy checks as the end of onActionCompleted, without
     * touching the counter.
     */
    fun isAdAllowed(hasRatePrompt: Boolean): Boolean {
        if (hasRatePrompt) return false
        if (budgetInteractor.suppressionReason() != null) return false
        return true
    }

    suspend fun onActionCompleted(trigger: AdTrigger, hasRatePrompt: Boolean): CompletionAdResult {
        if (!isEligible(trigger)) return CompletionAdResult.Ignore

        val triggerBudget = remoteConfigService.getAdsCompletionTriggers().completionsBeforeFirst(trigger)
            ?: return CompletionAdResult.Ignore

        if (!eligibilityInteractor.isEligible()) return CompletionAdResult.Ignore

        // Runs only after every Ignore check, so ignored completions never count, but
        // warmup-suppressed or conflicted ones still do.
        val actionCount = budgetRepository.incrementActionCount(trigger.action)

        // With a threshold of 3, returned counts 1 and 2 give WARMUP, and 3 or more go on to the
        // later checks.
        if (actionCount < triggerBudget) return CompletionAdResult.Suppress(AdBlockReason.WARMUP)
        if (hasRatePrompt) return CompletionAdResult.Suppress(AdBlockReason.PROMPT_CONFLICT)

        // The policy's own reason, if any, is passed on unchanged
        val blockReason = budgetInteractor.suppressionReason()
        return if (blockReason != null) CompletionAdResult.Suppress(blockReason) else CompletionAdResult.Arm
    }
}
