/*
 * Drives the gift activation screen. It loads an activation gift when created, keeps the screen
 * data in a state flow and sends one-time actions through a shared flow. An available offer's shop
 * link is stored, and the go-to button uses that link to log an event, open the shop and claim the
 * gift. Retry reloads and replaces both the state and the link, and unavailable offers are
 * reported as exceptions.
 */
package app.dogo.com.dogo_android.feature.fi.activation.presentation

import app.dogo.analytics.PartnerEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOfferState
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftException
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.ViewSourceParam
import logging.ErrorReporter
import jalvozo.ActivationEntryType
import jalvozo.FenriVoScreenData
import jalvozo.FiGiftState
import jalvozo.FiScreenAction
import jalvozo.FiScreenEvent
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
    /**
     * State starts from the default FenriVoScreenData and changes only through update with copy,
     * so fields a step does not name keep their values.
     */
    private val mutableUiState: MutableStateFlow<FenriVoScreenData> = MutableStateFlow(FenriVoScreenData())
    val uiState: StateFlow<FenriVoScreenData> = mutableUiState.asStateFlow()

    /**
     * With no replay, an action reaches only collectors active when it is emitted; the one extra
     * buffer slot lets one emit finish without waiting for a slow collector.
     */
    private val mutableActions = MutableSharedFlow<FiScreenAction>(extraBufferCapacity = 1)
    val actionFlow: SharedFlow<FiScreenAction> = mutableActions

    /**
     * Link from the latest load, non-null only when that load returned an available offer; it
     * gates openShopAndClaim and the link-out flag.
     */
    private var shopUrl: String? = null

    init {
        loadGift()
    }

    fun onEvent(event: FiScreenEvent) {
        when (event) {
            FiScreenEvent.CloseClicked -> emitAction(FiScreenAction.Close)
            FiScreenEvent.RetryClicked -> loadGift()
            FiScreenEvent.GoToFiClicked -> openShopAndClaim()
        }
    }

    private fun emitAction(action: FiScreenAction) {
        viewModelScope.launchCatching { mutableActions.emit(action) }
    }

    private fun loadGift() {
        // Set before the coroutine starts, so a retry shows Loading at once in place of the
        // earlier result.
        mutableUiState.update { it.copy(giftState = FiGiftState.Loading) }

        viewModelScope.launchCatching {
            runCatching { giftInteractor.getActivationGift() }
                .onSuccess { gift ->
                    if (gift is FiOfferState.Unavailable) {
                        val e =
                            FiGiftException.ActivationUnavailable(
                                reason = gift.reason,
                                isDebugOverride = gift.isDebugOverride,
                            )
                        // Only a Purchase entry sends the exception to the analytics tracker, and
                        // Reentry and Debug entries log it to the error reporter instead.
                        when (propertyBundle.entry) {
                            ActivationEntryType.Purchase -> tracker.trackException(e)
                            ActivationEntryType.Reentry,
                            ActivationEntryType.Debug,
                            ->
                                ErrorReporter.logException(e)
                        }
                    }
                    // Unavailable and NotOffered both give null here, so a retry that returns
                    // NotOffered turns off a link-out that an earlier Available load had turned
                    // on.
                    shopUrl = (gift as? FiOfferState.Available)?.shopUrl
                    mutableUiState.update {
                        it.copy(
                            giftState = gift.toGiftState(),
                            isLinkOutEnabled = shopUrl != null,
                        )
                    }
                }
                .onFailure { e ->
                    ErrorReporter.recordException(e)

                    // Clear the link so that one from an earlier successful load cannot be claimed
                    // after a failed retry.
                    shopUrl = null
                    mutableUiState.update {
                        it.copy(
                            giftState = FiGiftState.Failed,
                            isLinkOutEnabled = false,
                        )
                    }
                }
        }
    }

    private fun openShopAndClaim() {
        // Claim does nothing until an available gift with a shop link has loaded. Any other result
        // or a failed load leaves the link null.
        val url = shopUrl ?: return
        tracker.logEvent(
            PartnerEvents.linkOpened
                .withParams(
                    CampaignParam() to "fi_free_collar",
                    PartnerIdParam() to "fi",
                    ViewSourceParam() to propertyBundle.viewSource,
                ),
        )
        // The shop opens with the link before claimGift runs. A failed claim is only recorded and
        // does not change the UI state.
        emitAction(FiScreenAction.OpenShopUrl(url))
        viewModelScope.launchCatching {
            runCatching { giftInteractor.claimGift() }
                .onFailure { ErrorReporter.recordException(it) }
        }
    }

    /**
     * The when is used as an expression and has no else branch, so it must cover every
     * FiOfferState case.
     */
    private fun FiOfferState.toGiftState() =
        when (this) {
            is FiOfferState.Available -> FiGiftState.Available
            is FiOfferState.Unavailable -> FiGiftState.Unavailable
            // NotOffered maps to NotOffered, not Unavailable, and reports no error.
            FiOfferState.NotOffered -> FiGiftState.NotOffered
        }

    /**
     * Set once per screen: viewSource goes into the link-opened event, and entry decides where
     * unavailable offers are reported.
     */
    data class PropertyBundle(
        val viewSource: String,
        val entry: ActivationEntryType,
    )
}
