/*
 * Resolves whether the user may see an ad before one piece of gated content and reports the
 * outcome to the screen as a one-shot event. start launches the work in the view model's scope. It
 * fires at most one of the four outcome events, or onError when resolving or loading fails.
 */
package app.dogo.com.dogo_android.ads.transition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.feature.ads.house.domain.InterruptiveAdLoader
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdEligibility
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdEligibilityInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent

/**
 * Decides what the transition screen before gated content [contentKey] does: premium users go on
 * unlocked, remove-ads users skip the ad, eligible users get an ad to watch, everyone else stays
 * locked.
 */
class TransitionViewModel(
    private val contentKey: String,
    private val adEligibilityInteractor: AdEligibilityInteractor,
    private val interruptiveAdLoader: InterruptiveAdLoader,
) : ViewModel() {
    val showAdEvents = SingleLiveEvent<LoadedAd>()
    val closeEvents = SingleLiveEvent<Unit>()
    val lockEvents = SingleLiveEvent<Unit>()
    val unlockEvents = SingleLiveEvent<Unit>()
    val onError = SingleLiveEvent<Throwable>()

    fun start() {
        viewModelScope.launch {
            try {
                when (adEligibilityInteractor.resolve()) {
                    // showAdEvents is set only after loadAd has returned, so no event fires while
                    // the ad is still loading.
                    AdEligibility.ELIGIBLE ->
                        showAdEvents.value = interruptiveAdLoader.loadAd(isRendatiaMoment = false, shouldWaitForHouseAd = true)
                    AdEligibility.NOT_ELIGIBLE_PREMIUM -> unlockEvents.value = Unit
                    AdEligibility.NOT_ELIGIBLE_REMOVE_ADS -> closeEvents.value = Unit
                    AdEligibility.NOT_ELIGIBLE_ADS_DISABLED,
                    AdEligibility.UNKNOWN,
                    -> lockEvents.value = Unit
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope, as happens when the view model is
                // cleared, ends the coroutine quietly instead of being reported through onError.
                throw e
            } catch (e: Exception) {
                // The original failure is kept as the cause, and contentKey in the message tells
                // which content it was for.
                onError.value = IllegalStateException("No transition ad for $contentKey", e)
            }
        }
    }
}
