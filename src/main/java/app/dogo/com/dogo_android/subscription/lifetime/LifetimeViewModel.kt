package app.dogo.com.dogo_android.subscription.lifetime

import app.dogo.analytics.PurchaseEvents
import app.dogo.com.dogo_android.enums.ReminderPeriod
import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.interactor.EntitlementType
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.FakeTimerInteractor
import app.dogo.com.dogo_android.subscription.PendingPurchaseRecovery
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierDesign
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchInto
import app.dogo.com.dogo_android.util.extensionfunction.mediatorFrom
import app.dogo.com.dogo_android.util.extensionfunction.resource
import app.dogo.com.dogo_android.util.extensionfunction.toSingleEvent
import app.dogo.shared.models.event.AffiliateSourceParam
import app.dogo.shared.models.event.CurrencyKey
import app.dogo.shared.models.event.IdKey
import app.dogo.shared.models.event.PriceParam
import app.dogo.shared.models.event.ViewSourceParam
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import resource.Resource

class LifetimeViewModel(
    private val propertyBundle: PropertyBundle,
    private val authService: AuthService,
    private val preferenceService: PreferenceService,
    private val subscribeInteractor: SubscribeInteractor,
    private val makePurchaseInteractor: MakePurchaseInteractor,
    private val getSubscriptionOffersInteractor: CombinedOfferingsInteractor,
    private val tracker: AnalyticsTracker,
    private val remoteConfigService: RemoteConfigService,
    private val fakeTimerInteractor: FakeTimerInteractor,
) : ViewModel() {
    val purchaseUIState = MutableLiveData<Resource<Unit>>()
    /**
     * Derived from purchaseUIState, so an error stored there is also emitted once through this
     * event.
     */
    val onPurchaseError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().toSingleEvent(purchaseUIState)

    val loadResults = MutableLiveData<Resource<ScreenData>>()
    val screenData: MediatorLiveData<ScreenData> = MediatorLiveData<ScreenData>().mediatorFrom(loadResults)
    /**
     * Both screenData and this error event follow loadResults, so one load result feeds either the
     * content or a single error event.
     */
    val onLoadingError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().toSingleEvent(loadResults)

    val isPurchaseRestored = SingleLiveEvent<Resource<Boolean>>()
    val shouldGoBack = SingleLiveEvent<GoBackData>()

    /**
     * Offers start loading as soon as the view model is created, without forcing a remote reload.
     */
    init {
        loadOffers()
    }

    /**
     * The design of the more-plans dialog depends on the remote-configured theme and on whether the loaded
     * screen data carries a tier coupon.
     */
    fun getMorePlansDesign(): SubscriptionTierDesign {
        val remoteTheme = remoteConfigService.getWelcomeOfferTheme()
        // Before the first successful load screenData has no value, so the design is resolved as
        // if no tier coupon were present.
        val isCouponSource = screenData.value?.coupon is Coupon.TierCoupon

        return SubscriptionTierDesign.resolve(remoteTheme, isCouponSource)
    }

    fun isUserNameSet(): Boolean = authService.hasDisplayName

    fun isUserSignedIn(): Boolean = authService.isAuthenticated()

    /**
     * Load the offers the user can buy. Offers are dependent on the screen type, the coupon token and
     * remote configuration. We use the [PromoDialogOfferResolver] class for this.
     *
     * When this function is done loading offers from the interactor [ScreenData] is broadcast.
     *
     * @param forceRemote When true, the offers are reloaded from remote.
     */
    fun loadOffers(forceRemote: Boolean = false) {
        viewModelScope.launchInto(loadResults) {
            // A null token is passed on to getOffers as it is.
            val offers = getSubscriptionOffersInteractor.getOffers(forceRemote, propertyBundle.couponToken)

            // Runs before ScreenData is built below, so the fakeOfferEndTimeMs() read there comes
            // after this setup within the same load.
            fakeTimerInteractor.setupFakeTimerConfig()

            PromoDialogOfferResolver.resolve(
                requestedType = propertyBundle.screenType,
                tierOffers = offers.tierOffers,
                planStyleType = remoteConfigService.getSubscriptionProductStyle(),
                pricePerPeriodType = ReminderPeriod.valueOf(remoteConfigService.getPricePer().name),
            ).let {
                // The discount shown is taken from the resolved plan, not from the coupon.
                ScreenData(
                    renderedType = it.renderedType,
                    skuDetails = it.plan,
                    planData = it.planCell,
                    coupon = it.coupon,
                    discountPercentageInt = it.plan.discountPercent,
                    fakeOfferEndTimeMs = preferenceService.fakeOfferEndTimeMs(),
                    topHeaderStringRes = when (it.renderedType) {
                        // The when is used as a value, so every LifetimeScreen.Type needs a branch
                        // here; only REGULAR gets a header key.
                        LifetimeScreen.Type.REGULAR -> "christmas.offer.header"
                        LifetimeScreen.Type.BlackFriday2026 -> null
                        LifetimeScreen.Type.FreeTrialWinBack -> null
                    },
                )
            }
        }
    }

    /**
     * Execute an actual purchase.
     *
     * Tracks the purchase attempt, then hands the purchase to [MakePurchaseInteractor].
     */
    fun makePurchase(
        skuDetails: DogoSkuDetails,
        activity: Activity,
    ) {
        viewModelScope.launchInto(purchaseUIState) {
            val event = PurchaseEvents.purchaseStarted.withParameters(
                AffiliateSourceParam() to (preferenceService.getAffiliateSource() ?: ""),
                ViewSourceParam() to propertyBundle.viewSource,
                IdKey() to skuDetails.sku,
                PriceParam() to skuDetails.price,
                CurrencyKey() to skuDetails.priceCurrencyCode,
            )
            tracker.logEvent(event)

            makePurchaseInteractor.makePurchase(
                activity,
                skuDetails,
                null,
                subscribeInteractor.getCustomerInfo(),
                propertyBundle.viewSource,
                false,
            )
            // Reached only when makePurchase returns normally; if it throws, the screen stays open
            // and the error goes to purchaseUIState.
            shouldGoBack.value = GoBackData(isPremium = true)
        }
    }

    /**
     * Request to close this screen. If there is a pending purchase, this first tries to recover it and then
     * closes the screen with the result of the recovery.
     */
    fun onCloseRequested() {
        // If there is no pending purchase...
        if (!makePurchaseInteractor.hasPendingPurchase()) {
            // ...just close for now.
            shouldGoBack.value = GoBackData(isPremium = false)
            // Returning here keeps the coroutine below from starting when nothing is pending.
            return
        }

        viewModelScope.launch {
            // Loading is shown only on this path; without a pending purchase the screen closes at
            // once, without touching purchaseUIState.
            purchaseUIState.value = Resource.Loading

            // Check for pending purchase(s); failures are logged and treated as not recovered
            val isRecovered = try {
                // Any result other than Recovered, including a pending purchase that is still
                // pending, closes the screen as not premium.
                makePurchaseInteractor
                    .recoverPendingPurchase()
                    .let { it is PendingPurchaseRecovery.Recovered }
            } catch (e: CancellationException) {
                // Cancellation must be rethrown before the generic Exception catch below;
                // otherwise a cancelled scope would be logged and treated as a finished,
                // unrecovered purchase.
                throw e
            } catch (e: Exception) {
                tracker.trackException(e)
                false
            }

            // Signal that the flow is done.
            purchaseUIState.value = Resource.NavigateEvent(Unit)
            // Then close the screen itself.
            shouldGoBack.value = GoBackData(isPremium = isRecovered)
        }
    }

    /**
     * Tracks a click on the more-plans button.
     */
    fun onMorePlansClicked() {
        tracker.trackEvent(PurchaseEvents.subscriptionAllPlansShowed)
    }

    /**
     * Attempts to restore previously purchased subscription.
     */
    fun restorePurchase() {
        tracker.trackEvent(PurchaseEvents.purchaseRestoreStarted)
        viewModelScope.resource(isPurchaseRestored) {
            // The true or false result always reaches isPurchaseRestored; the screen closes only
            // when the subscription entitlement is present.
            subscribeInteractor.hasEntitlements(setOf(EntitlementType.SUBSCRIPTION)).also { isPremium ->
                if (isPremium) shouldGoBack.value = GoBackData(isPremium = true)
            }
        }
    }

    data class PropertyBundle(
        val couponToken: CouponToken?,
        val viewSource: String,
        val screenType: LifetimeScreen.Type,
    )

    /**
     * @param renderedType  The rendered screen type. This is NOT the requested type! Use this value to render the
     *                      screen correctly.
     * @param coupon        When not `null` this [Coupon] is active.
     */
    data class ScreenData(
        val renderedType: LifetimeScreen.Type,
        val skuDetails: DogoSkuDetails,
        val planData: PlanCellData,
        val coupon: Coupon?,
        val discountPercentageInt: Int,
        val fakeOfferEndTimeMs: Long?,
        val topHeaderStringRes: String? = null,
    ) {
        /**
         * Indicates that a limited time offer is active, i.e. its end time lies in the future.
         */
        val isFakeOfferActive: Boolean
            get() = fakeOfferEndTimeMs?.let { it > DateUtils.now() } == true
    }

    data class GoBackData(
        val isPremium: Boolean = false,
        val exception: Throwable? = null,
    )
}
