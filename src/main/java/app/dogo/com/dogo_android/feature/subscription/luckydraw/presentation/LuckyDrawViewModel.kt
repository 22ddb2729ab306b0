/*
 * Runs a lucky-wheel reveal screen. On creation it loads the wheel config, then the draw outcomes,
 * then one built outcome, and publishes them as a RevealState.RevealResult in a StateFlow. The UI
 * advances the animation phase through public callbacks; each copies the current result with a new
 * phase and does nothing while the state is still Hidden. Purchase uses the product of the
 * selected outcome, and restore checks for an existing subscription; both report through LiveData
 * events. shouldGoBack carries the exit signal: isPremium is true after a purchase or restore
 * succeeds, and false after a load or purchase error.
 */
package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation

import app.dogo.analytics.AppEvents
import app.dogo.analytics.LuckyDrawEvents
import app.dogo.analytics.PurchaseEvents
import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.usecase.LuckyWheelUseCase
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscriptionLevels
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import app.dogo.com.dogo_android.util.extensionfunction.addErrorSource
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.shared.models.event.AffiliateSourceParam
import app.dogo.shared.models.event.CurrencyKey
import app.dogo.shared.models.event.IdKey
import app.dogo.shared.models.event.OutcomeParam
import app.dogo.shared.models.event.PriceParam
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import livedata.Event
import logging.ErrorReporter
import animations.selectStartAnimation
import resource.Resource
import reveal.RevealState
import luckywheel.LuckyWheelState as AnimationPhase

class LuckyDrawViewModel(
    private val propertyBundle: LuckyWheelPropertyBundle,
    private val interactor: LuckyWheelUseCase,
    private val subscribeInteractor: SubscribeInteractor,
    private val preferenceService: PreferenceService,
    private val makePurchaseInteractor: MakePurchaseInteractor,
    private val authService: AuthService,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    data class LuckyWheelPropertyBundle(val viewSource: String)

    /**
     * Starts Hidden and stays Hidden if any load step fails, because showError only changes an
     * existing RevealResult.
     */
    private val _state = MutableStateFlow<RevealState>(RevealState.Hidden)
    val state: StateFlow<RevealState> = _state.asStateFlow()

    val onPurchaseError: Event<Throwable> = Event()
    /**
     * Receives the Boolean result of makePurchase through launchWithResults; init wires it to both
     * onPurchaseError and shouldGoBack.
     */
    private val purchasePendingLiveData = MutableLiveData<Resource<Boolean>>()
    val isPurchaseRestored: Event<Resource<Boolean>> = Event()

    data class GoBackData(val isPremium: Boolean = false)

    val shouldGoBack = MediatorLiveData<GoBackData>()

    init {
        onPurchaseError.addErrorSource(purchasePendingLiveData)
        // Purchase results of this kind close the screen as non-premium.
        shouldGoBack.addSource(purchasePendingLiveData) { result ->
            if (result is Resource.Completed) {
                shouldGoBack.value = GoBackData(false)
            }
        }
        /**
         * Loading begins as soon as the view model is built, so the screen needs no separate start
         * call.
         */
        loadLuckyWheelConfig()
    }

    private fun makePurchase(
        skuDetails: DogoSkuDetails,
        activity: Activity,
    ) {
        viewModelScope.launchWithResults(purchasePendingLiveData) {
            try {
                // The start event is logged before customer info is fetched, so it is sent even
                // when the purchase later throws.
                tracker.logEvent(
                    PurchaseEvents.purchaseStarted.withParameters(
                        AffiliateSourceParam() to (preferenceService.getAffiliateSource() ?: ""),
                        ViewSourceParam() to propertyBundle.viewSource,
                        IdKey() to skuDetails.sku,
                        PriceParam() to skuDetails.price,
                        CurrencyKey() to skuDetails.priceCurrencyCode,
                    ),
                )

                val customerInfo = subscribeInteractor.getCustomerInfo()
                makePurchaseInteractor.makePurchase(
                    activity = activity,
                    skuDetails = skuDetails,
                    tier = null,
                    dogoCustomerInfo = customerInfo,
                    viewSource = propertyBundle.viewSource,
                    isResubscribe = false,
                )
                // Reached only when makePurchase returns without throwing; the block then yields
                // true into purchasePendingLiveData.
                shouldGoBack.value = GoBackData(true)
                true
            } catch (e: SubscriptionExceptions.RevenueCatError) {
                // A cancellation by the user yields false with no error report and no shouldGoBack
                // change.
                if (!e.isUserCancelled) {
                    showError("Failed to complete purchase", e)
                }
                false
            } catch (e: Exception) {
                showError("Failed to complete purchase", e)
                false
            }
        }
    }

    /**
     * Maps the stored language code and compares it with ENGLISH; the result selects the variant
     * of both the start and end animation specs.
     */
    private fun isEnglish() = LocaleMapper.DogBreedSourceCompanion.fromCode(preferenceService.getLanguageCode()) == LocaleMapper.DogBreedSourceCompanion.ENGLISH

    /**
     * Three dependent steps run in order, each needing the previous result. A null, empty or
     * thrown result at any step calls showError and ends the coroutine, leaving the state Hidden.
     * For example, if the config loads but getDrawOutcomes returns an empty list, showError runs
     * and buildOutcome is never called.
     */
    private fun loadLuckyWheelConfig() {
        viewModelScope.launch {
            val config =
                try {
                    interactor.getConfig() ?: run {
                        showError("Failed to load lucky wheel", null)
                        return@launch
                    }
                } catch (e: Exception) {
                    showError("Failed to load lucky wheel", e)
                    return@launch
                }

            val drawOutcomes =
                try {
                    interactor.getDrawOutcomes(config).ifEmpty {
                        showError("Failed to load lucky wheel", null)
                        return@launch
                    }
                } catch (e: Exception) {
                    showError("Failed to load lucky wheel", e)
                    return@launch
                }

            val outcomeWithAssets =
                try {
                    interactor.buildOutcome(config, drawOutcomes) ?: run {
                        showError("Failed to load lucky wheel", null)
                        return@launch
                    }
                } catch (e: Exception) {
                    showError("Failed to load lucky wheel", e)
                    return@launch
                }

            try {
                // The first published result has phase IDLE and isLoading false; header and
                // subheader come from the config's text keys, and prize text comes from the built
                // outcome.
                _state.value =
                    RevealState.RevealResult(
                        animationPhase = AnimationPhase.IDLE,
                        selectedOutcome = outcomeWithAssets,
                        startAnimationSpec = selectStartAnimation(isEnglish()),
                        endAnimationSpec = outcomeWithAssets.prizeType.getLottieSpec(isEnglish()),
                        headerText = config.textKeysConfig.spinWheelHeaderKey,
                        subHeaderText = config.textKeysConfig.spinWheelSubheaderKey,
                        prizeText = outcomeWithAssets.displayValue,
                        prizeDescriptionText = outcomeWithAssets.discountTextKey,
                        isLoading = false,
                    )
            } catch (e: Exception) {
                // Building the animation specs or text can throw here; the state then stays as it
                // was and the screen is closed as non-premium.
                showError("Failed to load lucky wheel", e)
            }
        }
    }

    // Logs the failure, clears the loading flag and leaves the screen as non-premium.
    private fun showError(
        errorMessage: String,
        exception: Exception?,
    ) {
        // With a null exception, the template prints the message followed by "null".
        ErrorReporter.report("$errorMessage ${exception?.message}")
        (_state.value as? RevealState.RevealResult)?.let { current ->
            _state.value = current.copy(isLoading = false)
        }
        shouldGoBack.value = GoBackData(false)
    }

    /**
     * This is the last phase step and follows the fireworks shown after the outcome.
     */
    fun onFireworksComplete() {
        (_state.value as? RevealState.RevealResult)?.let { current ->
            _state.value = current.copy(animationPhase = AnimationPhase.COMPLETED)
        }
    }

    /**
     * Each call while a result exists sets FIREWORKS and logs the outcome event with the selected
     * outcome's id.
     */
    fun onOutcomeShown() {
        (_state.value as? RevealState.RevealResult)?.let { current ->
            _state.value = current.copy(animationPhase = AnimationPhase.FIREWORKS)
            tracker.logEvent(
                LuckyDrawEvents.luckyDrawWheelOutcome.withParameter(
                    OutcomeParam() to current.selectedOutcome.id,
                ),
            )
        }
    }

    /**
     * A spin is accepted only when the current phase allows a new animation and nothing is
     * loading; the spin event is logged only for accepted spins.
     */
    fun startWheelAnimation() {
        (_state.value as? RevealState.RevealResult)?.let { current ->
            if (current.animationPhase.canStartNewAnimation() && !current.isLoading) {
                _state.value = current.copy(animationPhase = AnimationPhase.START_PLAYING)
                tracker.logEvent(LuckyDrawEvents.luckyDrawWheelSpinned.withoutParameters())
            }
        }
    }

    /**
     * Moves from the start animation to the end animation, which plays the prize-specific spec.
     */
    fun onStartAnimationComplete() {
        (_state.value as? RevealState.RevealResult)?.let { current ->
            _state.value = current.copy(animationPhase = AnimationPhase.FINAL_PLAYING)
        }
    }

    fun isUserNameSet(): Boolean = authService.hasDisplayName

    fun isUserSignedIn(): Boolean = authService.isAuthenticated()

    /**
     * The tap is tracked before the check runs. Only the SUBSCRIPTION level is checked; the
     * Boolean goes to isPurchaseRestored, and shouldGoBack is set only when a subscription is
     * found, so the screen otherwise stays open.
     */
    fun restorePurchase() {
        tracker.trackEvent(AppEvents.restorePurchaseTapped)
        viewModelScope.launchWithResults(isPurchaseRestored) {
            val isPremium =
                subscribeInteractor.hasAnySubscription(
                    setOf(SubscriptionLevels.SUBSCRIPTION),
                )
            if (isPremium) {
                shouldGoBack.value = GoBackData(true)
            }
            isPremium
        }
    }

    /**
     * Does nothing until the wheel has loaded; after that it buys the product tied to the selected
     * outcome.
     */
    fun purchase(activity: Activity) {
        (_state.value as? RevealState.RevealResult)?.let { current ->
            makePurchase(current.selectedOutcome.product, activity)
        }
    }
}
