package app.dogo.com.dogo_android.feature.ads.house.domain

import app.dogo.com.dogo_android.ads.AdConfig
import app.dogo.com.dogo_android.ads.AdsManager
import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InterruptiveAdLoader(
    private val houseAdInteractor: HouseAdInteractor,
    private val adEligibilityInteractor: AdTriggerInteractor,
    private val adsRepository: AdsManager,
    private val coroutineScope: CoroutineScope
) {
    private var currentSlot: HouseAdSlot? = null

    /**
     * Returns a house ad when one can be taken, otherwise the ad loaded by [adsRepository].
     * A house ad is taken when:
     * - House ad is eligible and the cap is not reached
     * - House ad has loaded, or loads within the wait timeout when waiting is requested
     */
    suspend fun loadAd(isRendatiaMoment: Boolean, shouldWaitForHouseAd: Boolean): LoadedAd {
        return takeHouseAdOrNull(isRendatiaMoment, shouldWaitForHouseAd) ?: adsRepository.getFullscreenAd()
    }

    fun resetAndPreload(isRendatiaMoment: Boolean) {
        adsRepository.refreshAllAds()
        preloadHouseAd(isRendatiaMoment)
    }

    private suspend fun loadHouseAdOrNull(adConfig: AdConfig): LoadedAd? {
        return try {
            adsRepository.loadHouseAd(adConfig)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            null
        }
    }

    private suspend fun takeHouseAdOrNull(isRendatiaMoment: Boolean, shouldWaitForHouseAd: Boolean): LoadedAd? {
        if (!houseAdInteractor.isEligible() || houseAdInteractor.isFrequencyCapped()) {
            return null
        }

        val slot = requestHouseAd(houseAdInteractor.chooseGroup(isRendatiaMoment)) ?: return null
        // If no wait is requested, or the 10-second wait runs out, the load keeps running in
        // currentSlot for a later call while the fallback is used now.
        val houseAd = when {
            slot.houseAd.isCompleted -> slot.houseAd.getCompleted()
            !shouldWaitForHouseAd -> null
            else -> withTimeoutOrNull(waitTimeout) { slot.houseAd.await() }
        } ?: return null
        // Cleared so the ad is shown only once and the next request loads a new one.
        currentSlot = null
        return houseAd
    }

    private fun requestHouseAd(group: HouseAdGroup): HouseAdSlot? {
        currentSlot
            ?.takeIf { it.group == group && it.isUsable }
            ?.let { return it }

        // Returning here leaves any existing slot and its load untouched.
        val adConfig = houseAdInteractor.getNextAdConfig(group) ?: return null

        // The old load can no longer be reached once replaced, so it is stopped.
        currentSlot?.houseAd?.cancel()

        // The request runs in coroutineScope, so callers cancelling their own coroutine never cancel the ongoing request.
        return HouseAdSlot(
            group = group,
            houseAd = coroutineScope.async { loadHouseAdOrNull(adConfig) },
        ).also { currentSlot = it }
    }

    /**
     * Pre-warms a house ad in the background
     */
    fun preloadHouseAd(isRendatiaMoment: Boolean) {
        coroutineScope.launch {
            // Avoid overwriting the warmed ad unless this is a rendatia moment.
            if ((!isRendatiaMoment) && currentSlot?.isUsable == true) return@launch
            if (!houseAdInteractor.isEligible() || houseAdInteractor.isFrequencyCapped()) return@launch
            // Unlike loadAd, preloading also needs the ad trigger check to pass.
            if (!adEligibilityInteractor.isEligible()) return@launch

            requestHouseAd(houseAdInteractor.chooseGroup(isRendatiaMoment))
        }
    }

    /**
     * A house ad request for [group]; usable while loading or once loaded with an ad.
     */
    private class HouseAdSlot(
        val group: HouseAdGroup,
        val houseAd: Deferred<LoadedAd?>,
    ) {
        /**
         * A load still in flight counts as usable; a finished load that gave null does not, so the
         * next request starts a fresh one.
         */
        val isUsable: Boolean get() = !houseAd.isCompleted || houseAd.getCompleted() != null
    }

    companion object {
        private val waitTimeout = 10.seconds
    }
}
