/*
 * Drives a gift card popup. It loads the card as soon as it is created and redeems it on request,
 * publishing every step through one StateFlow as Loading, Ready, Redeeming, Redeemed or Error.
 * loadGiftCard and redeemGift both check the network, call GiftCardInteractor and map the response
 * with toScreenUiData. Any exception is reported and turned into an Error that records which
 * operation failed and whether it may be retried. retry reads that Error and reruns the recorded
 * operation. A successful redemption also saves the partner source and logs an analytics event
 * before Redeemed is published.
 */
package app.dogo.com.dogo_android.popups.promos.giftcards

import app.dogo.analytics.AppEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.NetworkGateImpl
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.externalmodel.model.responses.GiftCardDetailsResponseDto
import app.dogo.shared.models.event.AnalyticsProperty
import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.CodeKey
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.PartnerIdParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GiftCardRedemptionViewModel(
    private val propertyBundle: Args,
    private val giftCardInteractor: GiftCardInteractor,
    private val userRepository: UserRepository,
    private val tracker: AnalyticsTracker
) : ViewModel() {
    /**
     * giftId is used both as the card to fetch or redeem and as the code value in the redemption
     * event.
     */
    data class Args(val giftId: String, val campaignString: String?)

    /**
     * Starts in Loading because init launches the first load straight away.
     */
    private val mutableState = MutableStateFlow<GiftCardRedemptionState>(GiftCardRedemptionState.Loading)
    val state: StateFlow<GiftCardRedemptionState> = mutableState.asStateFlow()
    private var giftCardDetails: GiftCardDetailsResponseDto? = null

    init {
        loadGiftCard()
    }

    /**
     * Used for the event's duration, so "  3m " becomes "3m" and null or "   " becomes "".
     */
    private fun trimOrEmpty(value: String?): String {
        return value?.trim()?.takeIf { it.isNotEmpty() } ?: ""
    }

    /**
     * Null or blank ids are skipped. A failure while tracking or saving is only reported, so it
     * never turns a completed redemption into an Error.
     */
    private suspend fun setPartnerSourceIfNeeded(partnerId: String?) {
        val normalizedPartner = partnerId?.trim().orEmpty()
        if (normalizedPartner.isEmpty()) return

        try {
            tracker.setUserProperty(AnalyticsProperty.PartnerSource, normalizedPartner)
            userRepository.savePartnerSource(normalizedPartner)
        } catch (exception: Exception) {
            tracker.trackException(exception)
        }
    }

    fun loadGiftCard() {
        // Set before launching so observers see Loading at once, including when retry restarts
        // from an Error.
        mutableState.value = GiftCardRedemptionState.Loading

        viewModelScope.launch {
            try {
                NetworkGateImpl.requireOnline()
                val details = giftCardInteractor.getGiftCard(propertyBundle.giftId)
                val uiData = details.toScreenUiData()

                // Without a screen block there is nothing to show. The Error is marked
                // non-retryable, so retry ignores it.
                if (uiData == null) {
                    mutableState.value = GiftCardRedemptionState.Error(
                        GiftCardRedemptionErrors.InvalidScreenContent(propertyBundle.giftId),
                        false,
                        GiftCardAction.LoadGiftCard
                    )
                    return@launch
                }

                giftCardDetails = details
                mutableState.value = GiftCardRedemptionState.Ready(uiData)
            } catch (exception: Exception) {
                AnalyticsTracker.reportException(exception)
                mutableState.value = GiftCardRedemptionState.Error(
                    throwable = exception,
                    canRetry = true,
                    failedOperation = GiftCardAction.LoadGiftCard
                )
            }
        }
    }

    fun redeemGift() {
        // Calls made while a redemption is in flight return here, so repeated taps start only one
        // request.
        if (mutableState.value == GiftCardRedemptionState.Redeeming) return
        mutableState.value = GiftCardRedemptionState.Redeeming

        viewModelScope.launch {
            try {
                NetworkGateImpl.requireOnline()
                val details = giftCardInteractor.redeemGift(propertyBundle.giftId)

                // Runs before the screen check, so the partner source is recorded even when the
                // response has no screen content.
                setPartnerSourceIfNeeded(details.partnerId)

                val uiData = details.toScreenUiData()
                if (uiData == null) {
                    giftCardDetails = details
                    mutableState.value = GiftCardRedemptionState.Error(
                        GiftCardRedemptionErrors.InvalidScreenContent(propertyBundle.giftId),
                        false,
                        GiftCardAction.RedeemGift
                    )
                    return@launch
                }

                giftCardDetails = details

                // A null partner or campaign is sent as an empty string. The code key is the id
                // the screen was opened with.
                tracker.logEvent(
                    AppEvents.giftCardRedeemed.withParameters(
                        DurationParam() to trimOrEmpty(details.duration),
                        PartnerIdParam() to (details.partnerId ?: ""),
                        CampaignIdParam() to (details.campaign ?: ""),
                        CodeKey() to propertyBundle.giftId
                    )
                )

                mutableState.value = GiftCardRedemptionState.Redeemed(uiData)
            } catch (exception: Exception) {
                AnalyticsTracker.reportException(exception)
                mutableState.value = GiftCardRedemptionState.Error(
                    throwable = exception,
                    canRetry = exception !is GiftCardRedemptionErrors,
                    failedOperation = GiftCardAction.RedeemGift
                )
            }
        }
    }

    fun retry() {
        // Does nothing unless the current state is an Error marked retryable.
        val errorState = mutableState.value as? GiftCardRedemptionState.Error ?: return
        if (!errorState.canRetry) return
        when (errorState.failedOperation) {
            GiftCardAction.LoadGiftCard -> loadGiftCard()
            GiftCardAction.RedeemGift -> redeemGift()
        }
    }
}
