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
     * This single Moshi instance serves both caps and completion-trigger writers.
     */
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * POST_DISMISS_COOLDOWN_SECONDS takes whole seconds. setCap turns it into a Duration, and
     * saveFrequencyCaps stores milliseconds, so 30 becomes 30000 in the JSON.
     */
    enum class AdCapType { MAX_ADS_PER_SESSION, MAX_ADS_PER_DAY, POST_DISMISS_COOLDOWN_SECONDS, MAX_ON_DEMAND_PER_DAY }

    /** Snapshots the current trigger system state for the debug menu. */
    fun snapshot(isEligible: Boolean?): DebugMenuState.AdTriggersData {
        val caps = remoteConfigService.adsFrequencyCaps
        val completionTriggers = remoteConfigService.adsCompletionTriggers
        val budgetSnapshot = budgetRepository.snapshot()
        // Override detection compares against the same key strings used by the writers and by
        // clearRemoteOverrides. A renamed key must change in all places.
        val overrideKeys = preferenceService.getRemoteConfigOverrides().keys
        return DebugMenuState.AdTriggersData(
            triggerMode = remoteConfigService.adsTriggerMode.key,
            availableModes = AdTriggerMode.entries.map { it.key },
            isAdmobEnabled = remoteConfigService.isAdmobEnabled,
            lastEligibility = isEligible,
            suppressionReason = budgetInteractor.currentBlockReason()?.key,
            sessionCount = budgetRepository.getSessionCount(),
            sessionCap = caps.maxAdsPerSession,
            dailyCount = budgetSnapshot.dailyCount,
            dailyCap = caps.maxAdsPerDay,
            cooldownRemainingMs = remainingCooldownMillis(caps),
            cooldownSeconds = caps.cooldown.inWholeMilliseconds,
            onDemandCount = budgetSnapshot.onDemandCount,
            onDemandCap = caps.maxOnDemandPerDay,
            hasCapOverrides = "android_config_ads_frequency_caps" in overrideKeys,
            hasTriggerOverrides = "android_config_ads_completion_triggers" in overrideKeys,
            triggers = AdTrigger.entries.map { trigger ->
                DebugMenuState.AdTriggersData.TriggerData(
                    trigger = trigger,
                    threshold = completionTriggers.thresholdFor(trigger),
                    count = budgetRepository.countFor(trigger.action),
                )
            },
        )
    }

    /**
     * With no recorded event this is 0. Both times come from the monotonic clock, so wall-clock
     * changes don't shift the result. Example: a 60 s cooldown with 45 s elapsed gives 15000. With
     * 90 s elapsed it is clamped to 0, never negative.
     */
    private fun remainingCooldownMillis(caps: AdFrequencyCaps): Long {
        val lastTime = budgetRepository.getLastEventTime() ?: return Duration.ZERO.inWholeMilliseconds
        val elapsed = monotonicClock.elapsedRealtime() - lastTime
        return (caps.cooldown - elapsed).coerceAtLeast(Duration.ZERO).inWholeMilliseconds
    }

    /** Runs the ad eligibility check. */
    suspend fun checkEligibility(): Boolean = eligibilityInteractor.isEligible()

    // ── Mutations ────────────────────────────────────────────────────────────

    fun setTriggerMode(modeKey: String) {
        remoteConfigCore.e("android_config_ads_trigger_mode", modeKey)
    }

    fun setCap(cap: AdCapType, value: Int) {
        // Only one field of the current effective caps changes. The whole caps object is
        // rewritten, so the other caps keep their present values in the written JSON.
        val current = remoteConfigService.adsFrequencyCaps
        val updated = when (cap) {
            AdCapType.MAX_ADS_PER_SESSION -> current.copy(maxAdsPerSession = value)
            AdCapType.MAX_ADS_PER_DAY -> current.copy(maxAdsPerDay = value)
            AdCapType.POST_DISMISS_COOLDOWN_SECONDS -> current.copy(
                cooldown = value.seconds,
            )
            AdCapType.MAX_ON_DEMAND_PER_DAY -> current.copy(maxOnDemandPerDay = value)
        }
        saveFrequencyCaps(updated)
    }

    fun setCompletionsBeforeFirst(trigger: AdTrigger, completionsBeforeFirst: Int?) {
        val current = remoteConfigService.adsCompletionTriggers
        // Every trigger is carried over with its current threshold before the chosen one is
        // replaced. This stops a single edit from dropping the others.
        val updated = AdTrigger.entries
            .associateWith { current.thresholdFor(it) }
            .toMutableMap()
            .also { it[trigger] = completionsBeforeFirst }
        saveCompletionTriggers(updated)
    }

    fun resetBudget() {
        budgetRepository.resetStored()
    }

    fun resetDailyBudget() {
        budgetRepository.clear()
    }

    fun clearRemoteOverrides() {
        remoteConfigCore.u("android_config_ads_trigger_mode")
        remoteConfigCore.u("android_config_ads_frequency_caps")
        remoteConfigCore.u("android_config_ads_completion_triggers")
    }

    /** Switches to the completion-triggered mode and removes the caps and trigger overrides. */
    fun clearTriggerState() {
        // Unlike clearRemoteOverrides, the mode key is given the completion-triggered value
        // instead of being passed to u.
        setTriggerMode(AdTriggerMode.COMPLETION_TRIGGERED.key)
        remoteConfigCore.u("android_config_ads_frequency_caps")
        remoteConfigCore.u("android_config_ads_completion_triggers")
    }

    // ── Internal writers (Moshi → remote-config storage) ─────────────────────

    private fun saveFrequencyCaps(caps: AdFrequencyCaps) {
        val adapter = moshi.adapter(AdFrequencyCapsModel::class.java)
        val model = AdFrequencyCapsModel(
            maxAdsPerSession = caps.maxAdsPerSession,
            maxAdsPerDay = caps.maxAdsPerDay,
            postDismissCooldownMs = caps.cooldown.inWholeMilliseconds,
            maxOnDemandPerDay = caps.maxOnDemandPerDay,
        )
        remoteConfigCore.e("android_config_ads_frequency_caps", adapter.toJson(model))
    }

    private fun saveCompletionTriggers(completionsBeforeFirstByTrigger: Map<AdTrigger, Int?>) {
        val adapter = moshi.adapter(AdCompletionTriggersModel::class.java)
        val model = AdCompletionTriggersModel(
            triggers = completionsBeforeFirstByTrigger.mapNotNull { (trigger, completionsBeforeFirst) ->
                completionsBeforeFirst?.let {
                    AdCompletionTriggersModel.Trigger(
                        action = trigger.action,
                        completionsBeforeFirst = it,
                    )
                }
            },
        )
        remoteConfigCore.e("android_config_ads_completion_triggers", adapter.toJson(model))
    }
}
