/*
 * Runs a partner offer paywall. On creation it resolves whether the offer is available and
 * publishes either priced screen data or an error through a state flow. UI events come in through
 * onEvent and lead to dismissal, purchase restore, or a purchase of the loaded annual plan.
 * One-shot results go out on a separate effect flow. selectedPlan is filled only by a successful
 * load, and claim depends on it. isPurchaseInProgress blocks a second purchase from starting while
 * one is running.
 */
package app.dogo.com.dogo_android.feature.fi.offer.presentation

import app.dogo.analytics.AppEvents
import app.dogo.analytics.PartnerEvents
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftException
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOffer
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOfferPricing
import app.dogo.com.dogo_android.feature.fi.walktab.domain.FiWalkTabOfferGateInteractor
import app.dogo.com.dogo_android.repository.interactor.BillingProduct
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import app.dogo.shared.models.event.DismissTypeKey
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.ViewSourceParam
import logging.ErrorReporter
import paywall.FiBenefitUIState as BenefitUiState
import paywall.FiCompletedPurchase as CompletedPurchase
import paywall.FiOfferScreenData as OfferScreenData
import paywall.PaywallAction
import paywall.PaywallEffect
import paywall.PaywallVariant
import state.DataEvent
import resource.Resource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * PropertyBundle fixes the analytics view source and the paywall variant for the whole life of the
 * view model; the interactors do the offer lookup, dismissal bookkeeping, billing and purchase
 * work.
 */
class FiBenefitViewModel(
    private val propertyBundle: PropertyBundle,
    private val fiGiftInteractor: FiGiftInteractor,
    private val fiWalkTabOfferGateInteractor: FiWalkTabOfferGateInteractor,
    private val subscribeInteractor: SubscribeInteractor,
    private val makePurchaseInteractor: MakePurchaseInteractor,
    private val authService: AuthService,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    private val mutableState = MutableStateFlow(BenefitUiState())
    val state: StateFlow<BenefitUiState> = mutableState

    /**
     * With no replay and no extra buffer, emit suspends until every current collector has taken
     * the effect, and an effect emitted while nothing collects is dropped rather than queued.
     */
    private val mutableActions = MutableSharedFlow<PaywallEffect>()
    val actions: SharedFlow<PaywallEffect> = mutableActions

    /**
     * Stays null until a load returns an available offer, and claim returns without doing anything
     * while it is null.
     */
    private var selectedPlan: DogoSkuDetails? = null

    init {
        loadOffer()
    }

    /**
     * Close and more-plans both log dismiss type "close" but emit different effects.
     * PurchaseOutcomeHandled clears completedPurchase so a finished purchase is handled only once.
     */
    fun onEvent(event: PaywallAction) {
        when (event) {
            PaywallAction.CloseClicked -> dismiss("close", PaywallEffect.Close)
            PaywallAction.MorePlansClicked -> dismiss("close", PaywallEffect.MorePlans)
            PaywallAction.SecondaryClicked -> dismissForVariant()
            PaywallAction.RestorePurchaseRequested -> restorePurchase()
            PaywallAction.PurchaseOutcomeHandled -> mutableState.update { it.copy(completedPurchase = null) }
            is PaywallAction.ClaimClicked -> claim(event.activity)
            PaywallAction.RetryLoadClicked -> loadOffer()
        }
    }

    /**
     * Both getters ask authService on every read, so they reflect the current sign-in rather than
     * a cached value.
     */
    val isUserSignedIn: Boolean get() = authService.isAuthenticated()
    val isUserNameSet: Boolean get() = authService.hasDisplayName

    /**
     * Each call, including a retry, first shows Loading. Cancellation is rethrown so that tearing
     * down viewModelScope is not reported as an unavailable offer.
     */
    private fun loadOffer() {
        viewModelScope.launchCatching {
            mutableState.update { it.copy(offer = DataEvent.Loading) }
            var loadError: Throwable? = null
            val offer = try {
                fiGiftInteractor.resolveAvailability()
            } catch (e: CancellationException) {
                throw e
            } catch (error: Exception) {
                loadError = error
                tracker.trackException(error)
                FiOffer.NotAvailable
            }
            mutableState.update { current ->
                if (offer is FiOffer.Available) {
                    // MutableStateFlow.update may rerun its lambda when state changes
                    // concurrently; assigning the same plan again is harmless.
                    selectedPlan = offer.annualPlan
                    current.copy(offer = DataEvent.Success(buildPlanUi(offer)))
                } else {
                    // A thrown error is tracked as an exception and shown as is. A plain
                    // NotAvailable answer with no exception is only logged, then shown as
                    // OfferUnavailable.
                    if (loadError == null) {
                        ErrorReporter.log("Fi offer unavailable, leaving: view_source=${propertyBundle.viewSource}")
                    }
                    current.copy(offer = DataEvent.Error(loadError ?: FiGiftException.OfferUnavailable()))
                }
            }
        }
    }

    /**
     * The offer price is the annual plan's own formatted price. The anchor price, savings amount
     * and percent come from FiOfferPricing, which combines that plan with the collar price.
     */
    private fun buildPlanUi(offer: FiOffer.Available): OfferScreenData {
        val pricing = FiOfferPricing(
            plan = offer.annualPlan,
            collarPrice = offer.collarPrice,
        )
        return OfferScreenData(
            formattedOfferPrice = offer.annualPlan.formattedPrice,
            formattedAnchorPrice = pricing.formattedTotalPrice,
            formattedSavedAmount = pricing.formattedSavings,
            discountPercent = pricing.savingsPercent,
        )
    }

    /**
     * For WalkTab the gate is marked as dismissed before the event and effect go out. Onboarding
     * ignores the secondary button entirely: no event and no effect.
     */
    private fun dismissForVariant() {
        when (propertyBundle.variant) {
            PaywallVariant.WalkTab -> {
                fiWalkTabOfferGateInteractor.markOfferDismissed()
                dismiss("dont_show_again", PaywallEffect.DontShowAgain)
            }

            PaywallVariant.Winback -> dismiss("close", PaywallEffect.CancelAnyway)
            PaywallVariant.Onboarding -> Unit
        }
    }

    /**
     * The analytics event is logged before the effect is emitted, so it is recorded even if no
     * collector receives the effect.
     */
    private fun dismiss(dismissType: String, action: PaywallEffect) {
        viewModelScope.launchCatching {
            tracker.logEvent(
                PartnerEvents.offerCloseTapped.withParameters(
                    PartnerIdParam() to "fi",
                    ViewSourceParam() to propertyBundle.viewSource,
                    DismissTypeKey() to dismissType,
                ),
            )
            mutableActions.emit(action)
        }
    }

    /**
     * The tap is tracked at once, outside the coroutine. A billing exception becomes LoadFailure
     * instead of escaping.
     */
    private fun restorePurchase() {
        tracker.trackEvent(AppEvents.restorePurchaseTapped)
        viewModelScope.launchCatching {
            val result = try {
                Resource.Completed(subscribeInteractor.restorePurchases(setOf(BillingProduct.SUBSCRIPTION)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Resource.LoadFailure(e)
            }
            mutableActions.emit(PaywallEffect.RestoreResult(result))
            // Only a Completed result whose value is true sets a purchase, with a null grant.
            // Otherwise any existing completedPurchase is kept, and isPurchaseInProgress is
            // cleared in every case.
            val restored = result is Resource.Completed && result.value
            mutableState.update { current ->
                current.copy(
                    isPurchaseInProgress = false,
                    completedPurchase = if (restored) CompletedPurchase(grant = null) else current.completedPurchase,
                )
            }
        }
    }

    /**
     * The flag is set on the calling thread before launching, so a second tap arriving before the
     * coroutine starts is rejected. For example, two quick ClaimClicked events: the first sets
     * true, the second returns at this check.
     */
    private fun claim(activity: Activity) {
        val plan = selectedPlan ?: return
        if (mutableState.value.isPurchaseInProgress) return
        mutableState.update { it.copy(isPurchaseInProgress = true) }
        viewModelScope.launchCatching {
            tracker.logEvent(
                PartnerEvents.offerClaimTapped.withParameters(
                    PartnerIdParam() to "fi",
                    ViewSourceParam() to propertyBundle.viewSource,
                ),
            )
            try {
                // The customer info is fetched inside the try, so a failure there goes to the
                // generic Exception branch.
                makePurchaseInteractor.makePurchase(
                    activity,
                    plan,
                    null,
                    subscribeInteractor.getCustomerInfo(),
                    propertyBundle.viewSource,
                    false,
                )
            } catch (e: SubscriptionExceptions.RevenueCatError) {
                // Branch order matters. A user cancel just unlocks the button with no effect.
                // After a retryable error, further claims return early until a restore clears the
                // flag.
                when {
                    e.isUserCancelled ->
                        mutableState.update { it.copy(isPurchaseInProgress = false) }
                    e.isRetryable() ->
                        // The purchase stays marked as in progress.
                        mutableActions.emit(PaywallEffect.PurchaseRecoverable(e))
                    else -> {
                        mutableState.update { it.copy(isPurchaseInProgress = false) }
                        mutableActions.emit(PaywallEffect.PurchaseFailed(e))
                    }
                }
                // Returning here keeps the success update below from running after a billing
                // error.
                return@launchCatching
            } catch (e: CancellationException) {
                // This must come before the generic Exception catch, or cancellation would be
                // tracked and shown as a failed purchase.
                throw e
            } catch (e: Exception) {
                tracker.trackException(e)
                mutableState.update { it.copy(isPurchaseInProgress = false) }
                mutableActions.emit(PaywallEffect.PurchaseFailed(e))
                return@launchCatching
            }
            // Reached only when makePurchase returns normally. The plan's grant is kept until the
            // UI sends PurchaseOutcomeHandled.
            mutableState.update { current ->
                current.copy(
                    isPurchaseInProgress = false,
                    completedPurchase = CompletedPurchase(grant = plan.grant),
                )
            }
        }
    }

    /**
     * viewSource goes into every analytics event and the unavailable-offer log. variant decides
     * only what the secondary button does.
     */
    data class PropertyBundle(
        val viewSource: String,
        val variant: PaywallVariant,
    )

    companion object
}
