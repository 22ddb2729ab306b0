/*
 * Builds the debug menu's view of the ads-trigger system and writes debug changes back as Remote
 * Config overrides. Reads combine remote config values, rate-limiter counters and the set of
 * override keys in preferences into one AdTriggersData. Each writer reads the current effective
 * caps or triggers, changes one value and writes the whole JSON object back under one of three
 * override keys. snapshot reads presence of those same keys to show whether an override is set, so
 * the key strings must stay in step across the writers, the clear methods and snapshot.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdFrequencyCaps
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerInteractor
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerMode
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerPolicy
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigCore
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.externalmodel.model.AdCompletionTriggersModel
import app.dogo.externalmodel.model.AdFrequencyCapsModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import app.ratelimit.ActionRateLimiter
import app.ratelimit.MonotonicClock

/**
 * Debug-menu handle for the ads-trigger system. Owns:
 *
 *  - the snapshot assembly (DebugMenuState.AdTriggersData)
 *  - the Moshi instance used to write caps/triggers JSON into Remote Config
 *  - the writer methods (setTriggerMode, setCap, setCompletionsBeforeFirst, …)
 *  - the cooldown-remaining math
 *
 * Reset/clear operations go through the budget repository and the remote config core.
 */
class AdsTriggerConfigStore(
    private val remoteConfigService: RemoteConfigReader,
    private val remoteConfigCore: RemoteConfigCore,
    private val preferenceService: PreferenceService,
    private val budgetRepository: ActionRateLimiter,
    private val budgetInteractor: AdTriggerPolicy,
    private val eligibilityInteractor: AdTriggerInteractor,
    private val monotonicClock: MonotonicClock,
) {
    /**
     * Built once and shared by both save methods. KotlinJsonAdapterFactory lets Moshi serialize
     * the Kotlin model classes through reflection.
     */
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * POST_DISMISS_COOLDOWN_SECONDS takes whole seconds. setCap turns it into a Duration, and
     * saveFrequencyCaps stores it back as whole seconds in the JSON.
     */
    enum class AdCapType { MAX_ADS_PER_SESSION, MAX_ADS_PER_DAY, POST_DISMISS_COOLDOWN_SECONDS, MAX_ON_DEMAND_PER_DAY }

    /** Snapshots the current trigger system state for the debug menu. */
    fun snapshot(isEligible: Boolean?): DebugMenuState.AdTriggersData {
        // Both reads return the effective values, with any existing override included. So the cap
        // and trigger numbers shown here are the same ones the writers start from.
        val caps = remoteConfigService.getAdsFrequencyCaps()
        val completionTriggers = remoteConfigService.getAdsCompletionTriggers()
        val budgetSnapshot = budgetRepository.snapshot()
        // Only the key set is used. It tells whether an override exists, not whether its value
        // differs from the remote one.
        val overrideKeys = preferenceService.getRemoteConfigOverrides().keys
        return DebugMenuState.AdTriggersData(
            modeKey = remoteConfigService.getAdsTriggerMode().key,
            modeOptions = AdTriggerMode.entries.map { it.key },
            isAdsEnabled = remoteConfigService.isAdmobEnabled(),
            isEligible = isEligible,
            interruptiveBlockingReason = budgetInteractor.suppressionReason()?.key,
            sessionAdCount = budgetRepository.sessionCount,
            maxAdsPerSession = caps.maxAdsPerSession,
            dailyAdCount = budgetSnapshot.counts,
            maxAdsPerDay = caps.maxAdsPerDay,
            cooldownRemainingSeconds = remainingCooldownMillis(caps) / 1000,
            cooldownSeconds = caps.postDismissCooldown.inWholeSeconds,
            dailyOnDemandCount = budgetSnapshot.dayCount,
            maxOnDemandPerDay = caps.maxOnDemandPerDay,
            hasCapsOverride = "android_config_ads_frequency_caps" in overrideKeys,
            hasTriggersOverride = "android_config_ads_completion_triggers" in overrideKeys,
            triggers = AdTrigger.entries.map { trigger ->
                DebugMenuState.AdTriggersData.TriggerData(
                    trigger = trigger,
                    completionsBeforeFirst = completionTriggers.completionsBeforeFirst(trigger),
                    sessionCompletionCount = budgetRepository.getActionCount(trigger.action),
                )
            },
        )
    }

    /**
     * Returns how much of the post-dismiss cooldown is left since the limiter's last event,
     * clamped at zero. Example: a 30 s cooldown with 12 s elapsed gives 18000 ms, which snapshot
     * shows as 18; with 45 s elapsed the difference is negative and becomes 0.
     */
    private fun remainingCooldownMillis(caps: AdFrequencyCaps): Long {
        // With no recorded event there is no cooldown running, so zero is returned.
        val lastTime = budgetRepository.lastEventTime ?: return Duration.ZERO.inWholeMilliseconds
        val elapsed = monotonicClock.elapsedRealtime() - lastTime
        return (caps.postDismissCooldown - elapsed).coerceAtLeast(Duration.ZERO).inWholeMilliseconds
    }

    /** Runs the ad eligibility check. */
    suspend fun checkEligibility(): Boolean = eligibilityInteractor.isEligible()

    // ── Mutations ────────────────────────────────────────────────────────────

    fun setTriggerMode(modeKey: String) {
        remoteConfigCore.setOverride("android_config_ads_trigger_mode", modeKey)
    }

    /**
     * Replaces only the chosen field. The other caps keep their current effective values because
     * the whole caps object is written back.
     */
    fun setCap(cap: AdCapType, value: Int) {
        val current = remoteConfigService.getAdsFrequencyCaps()
        val updated = when (cap) {
            AdCapType.MAX_ADS_PER_SESSION -> current.copy(maxAdsPerSession = value)
            AdCapType.MAX_ADS_PER_DAY -> current.copy(maxAdsPerDay = value)
            AdCapType.POST_DISMISS_COOLDOWN_SECONDS -> current.copy(
                postDismissCooldown = value.seconds,
            )
            AdCapType.MAX_ON_DEMAND_PER_DAY -> current.copy(maxOnDemandPerDay = value)
        }
        saveFrequencyCaps(updated)
    }

    /**
     * Rebuilds a complete map with the current value for every trigger, then replaces one entry.
     * Setting a trigger to null removes it from the saved JSON. Example: with A=3 and B unset,
     * setting B to 2 writes A=3 and B=2, and setting A to null then writes only B=2.
     */
    fun setCompletionsBeforeFirst(trigger: AdTrigger, completionsBeforeFirst: Int?) {
        val current = remoteConfigService.getAdsCompletionTriggers()
        val updated = AdTrigger.entries
            .associateWith { current.completionsBeforeFirst(it) }
            .toMutableMap()
            .also { it[trigger] = completionsBeforeFirst }
        saveCompletionTriggers(updated)
    }

    /**
     * Calls resetStored on the rate limiter, while resetDailyBudget calls clear.
     */
    fun resetBudget() {
        budgetRepository.resetStored()
    }

    fun resetDailyBudget() {
        budgetRepository.clear()
    }

    /**
     * Removes all three overrides, so mode, caps and triggers fall back to their remote values.
     */
    fun clearRemoteOverrides() {
        remoteConfigCore.removeOverride("android_config_ads_trigger_mode")
        remoteConfigCore.removeOverride("android_config_ads_frequency_caps")
        remoteConfigCore.removeOverride("android_config_ads_completion_triggers")
    }

    /** Switches to the completion-triggered mode and removes the caps and trigger overrides. */
    fun clearTriggerState() {
        // Unlike clearRemoteOverrides, the mode key is given the completion-triggered value
        // instead of being passed to removeOverride.
        setTriggerMode(AdTriggerMode.COMPLETION_TRIGGERED.key)
        remoteConfigCore.removeOverride("android_config_ads_frequency_caps")
        remoteConfigCore.removeOverride("android_config_ads_completion_triggers")
    }

    // ── Internal writers (Moshi → remote-config storage) ─────────────────────

    private fun saveFrequencyCaps(caps: AdFrequencyCaps) {
        // The domain field maxOnDemandPerDay is stored under max_rewarded_per_day. The cooldown is
        // truncated to whole seconds.
        val adapter = moshi.adapter(AdFrequencyCapsModel::class.java)
        val model = AdFrequencyCapsModel(
            max_ads_per_session = caps.maxAdsPerSession,
            max_ads_per_day = caps.maxAdsPerDay,
            post_dismiss_cooldown_s = caps.postDismissCooldown.inWholeSeconds,
            max_rewarded_per_day = caps.maxOnDemandPerDay,
        )
        remoteConfigCore.setOverride("android_config_ads_frequency_caps", adapter.toJson(model))
    }

    private fun saveCompletionTriggers(completionsBeforeFirstByTrigger: Map<AdTrigger, Int?>) {
        val adapter = moshi.adapter(AdCompletionTriggersModel::class.java)
        // mapNotNull drops triggers whose value is null, so an unset trigger is left out of the
        // list rather than written as null.
        val model = AdCompletionTriggersModel(
            triggers = completionsBeforeFirstByTrigger.mapNotNull { (trigger, completionsBeforeFirst) ->
                completionsBeforeFirst?.let {
                    AdCompletionTriggersModel.Trigger(
                        action = trigger.action,
                        completions_before_first = it,
                    )
                }
            },
        )
        remoteConfigCore.setOverride("android_config_ads_completion_triggers", adapter.toJson(model))
    }
}
