package app.dogo.com.dogo_android.feature.fi.activation.presentation

import app.dogo.analytics.PartnerEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGift
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftException
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.ViewSourceParam
import errorreporting.ErrorReporter
import jalvozo.ActivationEntryType
import fenrivo.FenriVoAction
import fenrivo.FenriVoEvent
import fenrivo.FenriVoUiState
import fenrivo.GiftDestination
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FenriVoViewModel(
    private val propertyBundle: PropertyBundle,
    private val giftInteractor: FiGiftInteractor,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    companion object {}
    private val mutableUiState: MutableStateFlow<FenriVoUiState> = MutableStateFlow(FenriVoUiState())
    val uiState: StateFlow<FenriVoUiState> = mutableUiState.asStateFlow()

    /**
     * With no replay, an action emitted while nothing collects is lost. The one-slot buffer lets
     * emit return without waiting on a busy collector.
     */
    private val mutableActions = MutableSharedFlow<FenriVoAction>(extraBufferCapacity = 1)
    val actionFlow: SharedFlow<FenriVoAction> = mutableActions

    private var giftCode: String? = null

    init {
        loadGift()
    }

    fun onEvent(event: FenriVoEvent) {
        when (event) {
            FenriVoEvent.Close -> emitAction(FenriVoAction.Close)
            FenriVoEvent.Retry -> loadGift()
            FenriVoEvent.Claim -> openShopAndClaim()
        }
    }

    private fun emitAction(action: FenriVoAction) {
        viewModelScope.launchCatching { mutableActions.emit(action) }
    }

    private fun loadGift() {
        // Loading is set before the fetch starts, so Retry also shows it at once.
        mutableUiState.update { it.copy(destination = GiftDestination.Loading) }

        viewModelScope.launchCatching {
            runCatching { giftInteractor.getGift() }
                .onSuccess { gift ->
                    if (gift is FiGift.Unavailable) {
                        val e =
                            FiGiftException.ActivationUnavailable(
                                failType = gift.reason,
                                details = gift.details,
                            )
                        // An unavailable gift after a purchase goes to analytics. On re-entry or
                        // debug it goes to error reporting instead.
                        when (propertyBundle.entry) {
                            ActivationEntryType.Purchase -> tracker.trackException(e)
                            ActivationEntryType.Reentry,
                            ActivationEntryType.Debug,
                            ->
                                ErrorReporter.logException(e)
                        }
                    }
                    giftCode = (gift as? FiGift.Claimable)?.code
                    mutableUiState.update {
                        it.copy(
                            destination = gift.toGiftDestination(),
                            hasGiftCode = giftCode != null,
                        )
                    }
                }
                .onFailure { e ->
                    ErrorReporter.recordException(e)

                    // Clear the code so that one from an earlier successful load cannot be claimed
                    // after a failed retry.
                    giftCode = null
                    mutableUiState.update {
                        it.copy(
                            destination = GiftDestination.Error,
                            hasGiftCode = false,
                        )
                    }
                }
        }
    }

    private fun openShopAndClaim() {
        // Claim does nothing until a Claimable gift has loaded. Any other result or a failed load
        // leaves the code null.
        val code = giftCode ?: return
        tracker.logEvent(
            PartnerEvents.linkOpened
                .withParams(
                    CampaignParam() to "fi_free_collar",
                    PartnerIdParam() to "fi",
                    ViewSourceParam() to propertyBundle.viewSource,
                ),
        )
        // The shop opens with the code before claimGift runs. A failed claim is only recorded and
        // does not change the UI state.
        emitAction(FenriVoAction.OpenShop(code))
        viewModelScope.launchCatching {
            runCatching { giftInteractor.claimGift() }
                .onFailure { ErrorReporter.recordException(it) }
        }
    }

    private fun FiGift.toGiftDestination() =
        when (this) {
            is FiGift.Claimable -> GiftDestination.Claim
            is FiGift.Unavailable -> GiftDestination.Unavailable
            // Empty maps to Unknown, not Unavailable, and reports no error.
            FiGift.Empty -> GiftDestination.Unknown
        }

    data class PropertyBundle(
        val viewSource: String,
        val entry: ActivationEntryType,
    )
}
