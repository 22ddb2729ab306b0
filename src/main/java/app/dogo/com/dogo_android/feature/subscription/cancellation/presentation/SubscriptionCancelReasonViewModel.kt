/*
 * Drives the cancellation reason screen, where the user picks a reason and then either confirms or
 * skips. A StateFlow holds the selected reason and a loading flag, and navigation results go out
 * once through effectsFlow. Confirming may look up a winback offer and tracks the reason, but
 * skipping does neither. Each resolution finishes by sending a dismiss when no store is known, a
 * winback screen when an offer was found, or otherwise a store hand-off.
 */
package app.dogo.com.dogo_android.feature.subscription.cancellation.presentation

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.fi.winback.domain.WinbackInteractor
import app.dogo.com.dogo_android.feature.subscription.cancellation.domain.SubscriptionCancelReason
import app.dogo.com.dogo_android.feature.subscription.cancellation.domain.SubscriptionCancellationTrackingInteractor
import app.dogo.com.dogo_android.repository.domain.PremiumManagementType
import app.dogo.com.dogo_android.settings.PremiumManagementInteractor
import app.dogo.com.dogo_android.settings.cancellationHandOffEvent
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import cancel.CancelReasonScreenData
import cancel.ExitEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class SubscriptionCancelReasonViewModel(
    private val premiumManagementInteractor: PremiumManagementInteractor,
    private val fiWinbackOfferGateInteractor: WinbackInteractor,
    private val trackingInteractor: SubscriptionCancellationTrackingInteractor,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    private val _uiState = MutableStateFlow(CancelReasonScreenData())
    val uiState = _uiState.asStateFlow()

    /**
     * Buffered so that events sent while nothing is collecting are queued instead of suspending
     * the sender, and receiveAsFlow delivers each event to only one collector.
     */
    private val effects = Channel<ExitEvent>(Channel.BUFFERED)

    val effectsFlow: Flow<ExitEvent> = effects.receiveAsFlow()

    /**
     * Only records the choice, and nothing is tracked until confirmStoredReason.
     */
    fun selectReason(reason: SubscriptionCancelReason) {
        _uiState.update { currentState ->
            currentState.copy(selectedReason = reason)
        }
    }

    fun confirmStoredReason() {
        val currentState = _uiState.value
        // With no reason selected, or while an earlier request is still running, the call does
        // nothing, so repeated taps cannot start a second resolution.
        val selectedReason = currentState.selectedReason ?: return
        if (currentState.isLoading) {
            return
        }
        resolveCancellation(
            submittedReason = selectedReason,
            isWinbackAllowed = true,
        )
    }

    fun skipCancellationReason() {
        if (_uiState.value.isLoading) {
            return
        }
        // Skipping passes no reason and forbids the winback lookup, so it never tracks a reason or
        // shows a winback offer.
        resolveCancellation(
            submittedReason = null,
            isWinbackAllowed = false,
        )
    }

    private fun resolveCancellation(
        submittedReason: SubscriptionCancelReason?,
        isWinbackAllowed: Boolean,
    ) {
        // Set before the coroutine starts, so calls that arrive in the meantime see isLoading and
        // return early.
        _uiState.update { currentState ->
            currentState.copy(isLoading = true)
        }

        viewModelScope.launchCatching {
            // A failed lookup and PremiumManagementType.None both become null, meaning no store
            // can take the cancellation.
            val premiumManagementType =
                runCatching {
                    premiumManagementInteractor.getPremiumManagementType()
                }.onFailure { throwable ->
                    Timber.e(throwable)
                }.getOrNull()?.takeIf { managementType ->
                    managementType != PremiumManagementType.None
                }

            if (premiumManagementType == null) {
                Timber.e(IllegalStateException("No store to hand the cancellation off to"))
            }

            // A winback offer is only looked up for Google Play subscriptions
            val cancellationOfferId =
                if (isWinbackAllowed && premiumManagementType == PremiumManagementType.GooglePlay) {
                    fiWinbackOfferGateInteractor.getWinbackOfferId()
                } else {
                    null
                }
            // Tracking runs only for a confirmed reason and after the offer lookup, so the event
            // carries the offer id when one was found.
            if (submittedReason != null) {
                trackingInteractor.trackReasonSubmitted(
                    reason = submittedReason,
                    cancellationOfferId = cancellationOfferId,
                )
            }

            // Loading is cleared before any effect is sent, including on the dismiss path.
            _uiState.update { currentState ->
                currentState.copy(isLoading = false)
            }

            if (premiumManagementType == null) {
                effects.send(ExitEvent.DismissEvent)
                return@launchCatching
            }

            // For example, a confirmed reason on Google Play with an offer id shows the winback
            // screen and logs no hand-off event. The same case, when skipped, goes straight to
            // HandOff(GooglePlay).
            if (cancellationOfferId != null) {
                effects.send(ExitEvent.ShowWinbackEvent)
            } else {
                tracker.logEvent(
                    cancellationHandOffEvent(premiumManagementType),
                )
                effects.send(ExitEvent.HandOff(premiumManagementType))
            }
        }
    }
}
