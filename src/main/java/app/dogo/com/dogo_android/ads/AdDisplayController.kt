package app.dogo.com.dogo_android.ads

import android.app.Activity
import app.dogo.com.dogo_android.feature.ads.house.domain.HouseAdInteractor
import app.dogo.com.dogo_android.feature.ads.house.domain.InterruptiveAdLoader
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerPolicy
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.google.android.gms.ads.AdError
import livedata.Event

/**
 * Displays [LoadedAd] instances as fullscreen ads and handles the shared side-effects:
 * budget bookkeeping, ad-shown logging, house-ad handling and blocking of the fullscreen
 * medium.
 *
 *  - [showInterruptive] presents an ad with an [AdOrigin.Interruptive] origin.
 *  - [showOnDemand] presents an ad with the [AdOrigin.OnDemand] origin.
 *
 * Banner ads cannot be shown here; trying to do so reports an error.
 */
class AdDisplayController(
    private val adsRepository: AdsManager,
    private val adBudgetInteractor: AdTriggerPolicy,
    private val remoteConfigService: RemoteConfigReader,
    private val houseAdInteractor: HouseAdInteractor,
    private val interruptiveAdLoader: InterruptiveAdLoader,
) {
    /** Emits `DogoAdException.ShowAdException` failures. */
    val errorSubject: Event<Throwable> = Event()

    // ── Interruptive entry point ─────────────────────────────────────────────────

    /**
     * Presents [dogoAd] as an **interruptive** ad triggered by [trigger].
     *
     * @param onClosed fired after the ad is dismissed or failed to show.
     */
    fun showInterruptive(
        launcher: Activity,
        dogoAd: LoadedAd,
        trigger: AdTrigger?,
        onClosed: () -> Unit,
    ) {
        // The reward listener is a no-op here, so onClosed is the only callback. It fires after a
        // dismissal or a failed show, once per presentation.
        showAd(
            launcher = launcher,
            dogoAd = dogoAd,
            adOrigin = AdOrigin.Interruptive(trigger = trigger),
            onRewardEarnedListener = {},
            onCloseListener = onClosed,
        )
    }

    // ── On-demand entry point ────────────────────────────────────────────────────

    /**
     * Presents [dogoAd] as an **on-demand** ad.
     *
     * @param onReward fired when a rewarded ad earns its reward, or when an interstitial is dismissed.
     */
    fun showOnDemand(
        launcher: Activity,
        dogoAd: LoadedAd,
        onReward: () -> Unit,
    ) {
        // The close listener is a no-op here. For an interstitial, onReward fires on dismissal.
        // For a rewarded ad, it fires only from the reward callback. A failed show never fires it.
        showAd(
            launcher = launcher,
            dogoAd = dogoAd,
            adOrigin = AdOrigin.OnDemand,
            onRewardEarnedListener = onReward,
            onCloseListener = {},
        )
    }

    // ── Shared internal display logic ────────────────────────────────────────────

    private fun showAd(
        launcher: Activity,
        dogoAd: LoadedAd,
        adOrigin: AdOrigin,
        onRewardEarnedListener: () -> Unit,
        onCloseListener: () -> Unit,
    ) {
        when (dogoAd) {
            is LoadedAd.Interstitial -> {
                // The callback is set before show() so that every event of this presentation
                // reaches it.
                dogoAd.interstitialAd.fullScreenContentCallback =
                    FullScreenCallbacks.create(
                        onFailedToShow = {
                            onShowFailed(dogoAd, it)
                            onCloseListener.invoke()
                        },
                        onShown = { onAdShown(dogoAd, adOrigin) },
                        onClicked = { markAdDisplayed(dogoAd) },
                        onDismissed = {
                            onAdDismissed(dogoAd, adOrigin)
                            onRewardEarnedListener.invoke()
                            onCloseListener.invoke()
                        },
                    )
                // The budget and house-ad bookkeeping in onAdDismissed runs before the caller's
                // listeners.
                dogoAd.interstitialAd.show(launcher)
            }
            is LoadedAd.Rewarded -> {
                dogoAd.rewardedAd.fullScreenContentCallback =
                    FullScreenCallbacks.create(
                        onFailedToShow = {
                            onShowFailed(dogoAd, it)
                            onCloseListener.invoke()
                        },
                        onShown = { onAdShown(dogoAd, adOrigin) },
                        onClicked = { markAdDisplayed(dogoAd) },
                        onDismissed = {
                            onAdDismissed(dogoAd, adOrigin)
                            onCloseListener.invoke()
                        },
                    )
                // The reward callback is separate from dismissal. onClose still fires on dismiss
                // when no reward was earned. The caller's listener runs before the reward is
                // recorded.
                dogoAd.rewardedAd.show(launcher) {
                    onRewardEarnedListener.invoke()
                    adBudgetInteractor.recordRewardEarned()
                }
            }
            is LoadedAd.Banner -> {
                // Neither listener is invoked for a banner.
                AnalyticsTracker.trackError(
                    IllegalStateException("Tried to display banner ad as a fullscreen ad"),
                )
            }
        }
    }

    // ── FullScreenContentCallback helpers ────────────────────────────────────────

    /** Called from `FullScreenContentCallback.onAdDismissedFullScreenContent`. */
    private fun onAdDismissed(
        dogoAd: LoadedAd,
        adOrigin: AdOrigin,
    ) {
        // After a house ad closes, another one is preloaded with isRendatiaMoment = false, whatever
        // the origin.
        if (dogoAd.config.houseAdGroup != null) {
            interruptiveAdLoader.preloadHouseAd(isRendatiaMoment = false)
        }

        // Only interruptive dismissals reach the budget.
        when (adOrigin) {
            is AdOrigin.Interruptive -> adBudgetInteractor.recordAdDismissed()
            is AdOrigin.OnDemand -> Unit
        }
    }

    /** Called from `FullScreenContentCallback.onAdFailedToShowFullScreenContent`. */
    private fun onShowFailed(
        dogoAd: LoadedAd,
        adError: AdError,
    ) {
        // One exception instance is both tracked and posted to errorSubject.
        val dogoAdException = DogoAdException.ShowAdException(adError)
        AnalyticsTracker.trackError(dogoAdException)
        errorSubject.postValue(dogoAdException)

        // A failed house ad is replaced by a preload. Any other failure refreshes the fullscreen
        // medium.
        if (dogoAd.config.houseAdGroup != null) {
            interruptiveAdLoader.preloadHouseAd(isRendatiaMoment = false)
        } else {
            adsRepository.refreshAdMedium(AdMedium.FULL_SCREEN, shouldRotate = true)
        }
    }

    /**
     * Called from `FullScreenContentCallback.onAdShowedFullScreenContent`.
     *
     * Records the presentation in the budget, logs it with the trigger's action (empty when
     * there is none) and either records the house ad or refreshes the fullscreen medium.
     */
    private fun onAdShown(
        dogoAd: LoadedAd,
        adOrigin: AdOrigin,
    ) {
        // Each origin is counted under its own budget record.
        when (adOrigin) {
            is AdOrigin.Interruptive ->
                adBudgetInteractor.recordAdShown()
            is AdOrigin.OnDemand ->
                adBudgetInteractor.recordAdShown()
        }

        // The trigger is empty for every on-demand ad and for an interruptive ad with a null
        // trigger.
        adsRepository.triggerAd(
            adConfig = dogoAd.config,
            triggerEvent = (adOrigin as? AdOrigin.Interruptive)?.trigger?.action ?: "",
            triggerMode = remoteConfigService.getAdsTriggerMode(),
        )

        // A non-house ad refreshes the fullscreen medium both once it is shown and when showing it
        // fails.
        if (dogoAd.config.houseAdGroup != null) {
            houseAdInteractor.recordShown(dogoAd.config)
        } else {
            adsRepository.refreshAdMedium(AdMedium.FULL_SCREEN, shouldRotate = true)
        }
    }

    /** Called from `FullScreenContentCallback.onAdClicked`. */
    private fun markAdDisplayed(dogoAd: LoadedAd) {
        // This runs on clicks only. Shown events go through onAdShown.
        adsRepository.trackAdClick(dogoAd.config)
    }

    // ── Types ────────────────────────────────────────────────────────────────────

    /** Where a fullscreen ad presentation came from. */
    private sealed class AdOrigin {
        /**
         * The trigger may be null. TransitionAdFragment always passes null.
         */
        data class Interruptive(
            val trigger: AdTrigger?,
        ) : AdOrigin()

        data object OnDemand : AdOrigin()
    }
}
