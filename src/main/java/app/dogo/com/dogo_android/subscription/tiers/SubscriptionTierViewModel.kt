/*
 * Drives a tiered subscription paywall: it loads offers, remote-config layout choices,
 * testimonials and coupon styling into one SubscriptionTierScreenData, and publishes it through
 * results. The screen then calls back for plan and tab changes, purchases, restores and close
 * requests. Each exit path ends by writing a GoBackData with a PurchaseOutcome into shouldGoBack.
 * That includes a failed initial load, a finished purchase, a successful restore and a close.
 * purchaseUIState carries progress for the purchase and close flows, while isPurchaseRestored
 * carries the restore result.
 */
package app.dogo.com.dogo_android.subscription.tiers

import logging.AppLogger
import resource.Resource
import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.enums.ReminderPeriod
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOffer
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.CustomerExperience
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.repository.interactor.EntitlementType
import app.dogo.com.dogo_android.repository.interactor.CustomerExperienceInteractor as GetCustomerExperienceInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.subscription.CombinedOfferResponse
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.FakeTimerInteractor
import app.dogo.com.dogo_android.subscription.PendingPurchaseRecovery
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferConfig
import app.dogo.com.dogo_android.subscription.tiers.compose.LayoutType
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierComponentType
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierScreenData
import app.dogo.com.dogo_android.subscription.tiers.compose.TestimonialCarouselItem
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.cellId
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.subscription.usecases.OfferingOrderingInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.bindSingleEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResult
import app.dogo.com.dogo_android.util.extensionfunction.resource
import app.dogo.shared.models.event.CurrencyParam
import app.dogo.shared.models.event.PackageTypeParam
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.PriceParam
import app.dogo.shared.models.event.ProductIdParam
import app.dogo.shared.models.event.SkuParam
import app.dogo.shared.models.event.TierParam
import app.dogo.shared.models.event.UserIdParam
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.analytics.AppEvents
import analytics.NewsletterEvents
import app.dogo.analytics.PartnerEvents
import livedata.SingleLiveEvent
import java.net.UnknownHostException
import java.util.Locale
import kotlinx.coroutines.launch

class SubscriptionTierViewModel(
    private val propertyBundle: PropertyBundle,
    private val makePurchaseInteractor: MakePurchaseInteractor,
    private val preferenceService: PreferenceService,
    private val remoteConfigService: RemoteConfigService,
    private val getCustomerExperienceInteractor: GetCustomerExperienceInteractor,
    private val getSubscriptionOffersInteractor: CombinedOfferingsInteractor,
    private val tracker: AnalyticsTracker,
    private val authService: AuthService,
    private val subscribeInteractor: SubscribeInteractor,
    private val connectivityService: ConnectivityService,
    private val fakeTimerInteractor: FakeTimerInteractor,
    private val offeringOrderingInteractor: OfferingOrderingInteractor,
    private val userRepository: UserRepository
) : ViewModel() {

    data class UserExperienceData(
        val isEnabled: Boolean,
        val experienceCardList: List<CustomerExperience>
    )

    companion object {
        /**
         * View source sent only with the partner purchase event in makePurchase; the
         * start-purchase events use propertyBundle.viewSource instead.
         */
        const val VIEW_SOURCE_PAYWALL_TIER = "paywall_tier"
    }

    /** Name of the active dog, or null when it is blank or cannot be loaded. */
    private suspend fun getActiveDogName(): String? =
        try {
            // A profile whose name is empty or only whitespace gives null, the same as having no
            // profile.
            userRepository.getCurrentDogProfile()?.name?.takeIf { it.isNotBlank() }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown so the launching coroutine still stops; only other failures
            // are turned into null.
            throw e
        } catch (e: Exception) {
            AppLogger.d(e)
            null
        }

    /**
     * Screen inputs fixed for the ViewModel's lifetime. The two focus flags count only when remote
     * config also enables onboarding focus. A design of FAMILY is what makes loadData fetch the
     * dog's name.
     */
    data class PropertyBundle(
        val couponToken: CouponToken?,
        val isRendatiaFocused: Boolean,
        val isStubbornDogFocused: Boolean,
        val viewSource: String,
        val goals: List<String>,
        val design: SubscriptionTierDesign = SubscriptionTierDesign.DEFAULT
    )

    /**
     * Guards trackTestimonialsSwitchedOnce so its event is sent at most once per ViewModel
     * instance.
     */
    private var userTestimonialsSwitched = false

    /**
     * Screen content. It is written by loadData, and by retry through loadData, and it is also a
     * source of shouldGoBack, set up in init.
     */
    val results = MutableLiveData<Resource<SubscriptionTierScreenData>>()
    val onLoadError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>()
        .bindSingleEvent(results)
    /**
     * Result of restorePurchase, holding true only when the subscription entitlement was restored.
     */
    val isPurchaseRestored = SingleLiveEvent<Resource<Boolean>>()

    /**
     * Progress of makePurchase and of onCloseRequested when a pending purchase must be recovered.
     */
    val purchaseUIState = MutableLiveData<Resource<Boolean>>()
    val onErrorEvent: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>()
        .bindSingleEvent(purchaseUIState)

    // Emitted when the screen should close, carrying the purchase outcome
    val shouldGoBack: MediatorLiveData<GoBackData> = MediatorLiveData()

    /**
     * Wrapper so shouldGoBack observers get the outcome: NotPurchased, or Purchased with or
     * without a grant.
     */
    data class GoBackData(
        val outcome: PurchaseOutcome
    )

    init {
        // If the initial load fails, close the screen as not purchased
        shouldGoBack.addSource(results) { result ->
            if (result is Resource.ShowMessageEvent) {
                // The source is registered before loadData runs, so a failure from that first load
                // already reaches shouldGoBack.
                shouldGoBack.value = GoBackData(PurchaseOutcome.NotPurchased)
            }
        }
        loadData()
    }

    private fun goalsToTestimonialItems(goals: List<String>): List<TestimonialCarouselItem> {
        // With no testimonial config there are no items, whatever the goals are.
        val config = remoteConfigService.getUserTestimonials() ?: return emptyList()
        val testimonials = config.testimonials
        val defaultIds = config.defaultSlideIds

        // Sort by goal matches only when goals are selected and none of them is a default slide id
        val hasGoalMatch = goals.isNotEmpty() && goals.none { it in defaultIds }
        // Example: goals [a, b], where neither is a default id, T1 has goalIds [a] and T2 has [a,
        // b]. T2 has 2 matches and T1 has 1, so the order is T2, T1. sortedByDescending is stable,
        // so testimonials with equal counts keep their config order.
        return if (hasGoalMatch) {
            testimonials.sortedByDescending { testimonial ->
                testimonial.goalIds.count { it in goals }
            }
        } else {
            // Ensure the default slide is first
            val defaultSlide = testimonials.firstOrNull { it.isDefault }
            // Only the first default testimonial is moved to the front; any other testimonial
            // marked isDefault is dropped by the filter.
            if (defaultSlide != null) listOf(defaultSlide) + testimonials.filter { !it.isDefault }
            else testimonials
        }
    }

    private fun loadData() {
        viewModelScope.launchWithResult(results) {
            // Offline, the block ends here, before any offer request or remote-config read.
            if (connectivityService.isConnected().not()) throw UnknownHostException()
            val isRendatia = propertyBundle.isRendatiaFocused && remoteConfigService.isOnboardingFocusEnabled()
            val isStubborn = propertyBundle.isStubbornDogFocused && remoteConfigService.isOnboardingFocusEnabled()
            val horizontalOnboardingEnabled = remoteConfigService.isProductLayoutHorizontal()
            val testimonialItems = if (remoteConfigService.isShowSelectedGoalTestimonial())
                goalsToTestimonialItems(propertyBundle.goals) else emptyList()
            // The horizontal layout needs a focus flag that is active and the horizontal-layout
            // config, both together. For example, isRendatia true with horizontal layout off still
            // gives the default layout.
            val focused = (isRendatia || isStubborn) && horizontalOnboardingEnabled
            val response = getSubscriptionOffersInteractor.getOffers(
                couponToken = propertyBundle.couponToken,
                isPlansHorizontalLayoutEnabled = focused
            )

            // An offer response without tier offers fails the load like any other exception in
            // this block.
            val tierOffers = response.tierOffers ?: throw IllegalStateException("Missing tier offers")

            // Apply partner plans (e.g. Fi) to tier offerings
            val layoutType = if (focused) LayoutType.HorizontalOnboardingLayout else LayoutType.DefaultLayout
            // The Fi plan can only be added on the default layout; see tryToApplyFiPlan.
            val availableTiers = tryToApplyPartnerPlans(tierOffers, response, layoutType)
            if (WelcomeOfferConfig.isWelcomeStyle(propertyBundle.couponToken?.style.orEmpty())) {
                // Runs before preferenceService.fakeOfferEndTimeMs() is read for the screen data
                // below, and only for coupons whose style counts as a welcome style.
                fakeTimerInteractor.setupFakeTimerConfig()
            }

            val planSelectionComponentTypes = when (layoutType) {
                // The default layout takes its component order from remote config, while the
                // horizontal one always shows just the horizontal plan selector.
                LayoutType.DefaultLayout -> remoteConfigService.getTiersOrder()
                LayoutType.HorizontalOnboardingLayout -> listOf(SubscriptionTierComponentType.PlanSelectionHorizontal)
            }

            SubscriptionTierScreenData(
                tierOfferings = availableTiers.tierOfferings,
                mainOrder = planSelectionComponentTypes,
                middleOrder = remoteConfigService.getTiersMiddleOrder(),
                experienceCardList = getCustomerExperienceInteractor.getCustomerExperiences(),
                pricePerPeriodType = ReminderPeriod.valueOf(remoteConfigService.getPricePer().name),
                defaultSkuId = availableTiers.defaultSkuId,
                isCloseButtonVisible = true,
                coupon = availableTiers.coupon?.applyStyleOverrides(),
                fakeOfferEndTimeMs = preferenceService.fakeOfferEndTimeMs(),
                planStyles = layoutType.getPlanStyles(
                    remoteConfigService.getSubscriptionProductStyle(),
                    tierOffers.tierOfferings,
                    remoteConfigService.isPaywallPayForXDayTrial()
                ),
                isRendatiaFocused = isRendatia,
                isStubbornDogFocused = isStubborn,
                testimonialItems = testimonialItems,
                isDefaultPaywall = propertyBundle.viewSource != "lifetime_dialog",
                paywallWithTrialCtaStringKey = remoteConfigService.isPaywallWithTrialCtaString(),
                // Only the Family design needs the dog's name; fetch it only then.
                dogName = if (propertyBundle.design == SubscriptionTierDesign.FAMILY) {
                    getActiveDogName()
                } else null
            )
        }
    }

    // Recovers a pending purchase when the user closes the screen; any failure counts as not purchased.
    private suspend fun recoverPendingPurchaseOutcome(): PurchaseOutcome =
        try {
            // Only a Recovered result carries a grant into Purchased. None, StillPending and
            // Expired all close the screen as not purchased.
            when (val recovery = makePurchaseInteractor.recoverPendingPurchase()) {
                is PendingPurchaseRecovery.Recovered -> PurchaseOutcome.Purchased(recovery.grant)
                PendingPurchaseRecovery.None,
                PendingPurchaseRecovery.StillPending,
                PendingPurchaseRecovery.Expired -> PurchaseOutcome.NotPurchased
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation propagates. Any other failure is reported to the tracker and treated as
            // no purchase, so closing never fails.
            throw e
        } catch (e: Exception) {
            tracker.trackException(e)
            PurchaseOutcome.NotPurchased
        }

    fun isUserNameSet() = authService.hasDisplayName

    fun isUserSignedIn() = authService.isAuthenticated()

    fun makePurchase(skuDetails: DogoSkuDetails, screenData: SubscriptionTierScreenData, activity: Activity) {
        val grant = skuDetails.grant
        viewModelScope.launchWithResult(purchaseUIState) {
            // Partner grants get an extra partner purchase event before the generic start-purchase
            // events.
            if (grant is PurchaseGrant.Partner) {
                tracker.logEvent(
                    PartnerEvents.fiPurchase().withParameters(
                        PartnerIdParam() to grant.partnerId,
                        ViewSourceParam() to VIEW_SOURCE_PAYWALL_TIER
                    )
                )
            }

            // The same parameters are logged under both start-purchase event versions. A missing
            // user id is sent as an empty string.
            tracker.logEvent(
                AppEvents.startPurchase().withParameters(
                    UserIdParam() to (preferenceService.userId() ?: ""),
                    ViewSourceParam() to propertyBundle.viewSource,
                    ProductIdParam() to skuDetails.sku,
                    PriceParam() to skuDetails.price,
                    CurrencyParam() to skuDetails.priceCurrencyCode
                )
            )
            tracker.logEvent(
                AppEvents.startPurchase_v2().withParameters(
                    UserIdParam() to (preferenceService.userId() ?: ""),
                    ViewSourceParam() to propertyBundle.viewSource,
                    ProductIdParam() to skuDetails.sku,
                    PriceParam() to skuDetails.price,
                    CurrencyParam() to skuDetails.priceCurrencyCode
                )
            )

            // The tier id goes with the purchase only when the screen offers more than one tier;
            // with a single tier it is null.
            val tierId = if (screenData.tierOfferings.size > 1) screenData.selectedTier.tierId else null
            val newCustomerInfo = subscribeInteractor.getCustomerInfo()
            makePurchaseInteractor.makePurchase(
                activity,
                skuDetails,
                tierId,
                newCustomerInfo,
                propertyBundle.viewSource,
                false
            )
            // Reached only if makePurchase returns without throwing. On an exception, shouldGoBack
            // is not written and the screen stays open with the error in purchaseUIState.
            shouldGoBack.value = GoBackData(PurchaseOutcome.Purchased(skuDetails.grant))
            true
        }
    }

    fun onCloseRequested() {
        // Without a pending purchase the screen closes at once, from the calling thread, with no
        // loading state shown.
        if (!makePurchaseInteractor.hasPendingPurchase()) {
            shouldGoBack.value = GoBackData(PurchaseOutcome.NotPurchased)
            return
        }
        viewModelScope.launch {
            purchaseUIState.value = Resource.Loading
            val outcome = recoverPendingPurchaseOutcome()
            // NavigateEvent(true) only for a recovered purchase. shouldGoBack is written after it,
            // so observers see the final UI state before the close.
            purchaseUIState.value = Resource.NavigateEvent(
                outcome is PurchaseOutcome.Purchased
            )
            shouldGoBack.value = GoBackData(outcome)
        }
    }

    private fun Coupon.TierCoupon?.applyStyleOverrides(): Coupon.TierCoupon? {
        // A null coupon stays null; a coupon is restyled only when the resolved welcome theme
        // defines a coupon style.
        if (this == null) return this
        val tierStyle = SubscriptionTierDesign.resolve(remoteConfigService.getWelcomeOfferTheme(), true)
            .couponStyle ?: return this
        // Keeps every other coupon field and marks the style as overridden.
        return copy(style = tierStyle.name, isStyleOverridden = true)
    }

    fun onNewPlanSelected(dogoSku: DogoSkuDetails, screenData: SubscriptionTierScreenData) {
        val selectedTier = screenData.selectedTier
        // The tier is read before updatePlanSelection, so the event reports the tier that was
        // selected when the plan was picked. Locale.ROOT keeps the lowercased package type
        // independent of the device language.
        tracker.logEvent(
            AppEvents.chooseOption().withParameters(
                TierParam() to selectedTier.tierId,
                PackageTypeParam() to dogoSku.packageType.name.lowercase(Locale.ROOT),
                SkuParam() to dogoSku.sku
            )
        )

        screenData.updatePlanSelection(dogoSku)
    }

    fun onTabSelected(
        tier: SubscriptionTierOffers.SubscriptionTiers,
        screenData: SubscriptionTierScreenData
    ) {
        // Logged before the selection changes, with the id of the tab being switched to.
        tracker.logEvent(
            AppEvents.viewTab().withParameters(TierParam() to tier.tierId)
        )
        screenData.updateTierSelection(tier)
    }

    /**
     * The Fi plan is currently the only partner plan applied; the result is passed on unchanged if
     * it does not apply.
     */
    private fun tryToApplyPartnerPlans(
        tierOffers: SubscriptionTierOffers,
        combinedOfferResponse: CombinedOfferResponse,
        layoutType: LayoutType
    ): SubscriptionTierOffers =
        tryToApplyFiPlan(tierOffers, combinedOfferResponse.fiOffer, layoutType)

    private fun tryToApplyFiPlan(
        tierOffers: SubscriptionTierOffers,
        fiOffer: FiOffer?,
        layoutType: LayoutType
    ): SubscriptionTierOffers {
        // Offers stay unchanged unless Fi is Available, the layout is the default one and no
        // coupon is applied.
        val availableFi = fiOffer as? FiOffer.Available ?: return tierOffers
        val fiSkuDetails = availableFi.annualPlan
        // The Fi plan is only added on the default layout when no coupon is applied
        if (layoutType != LayoutType.DefaultLayout || tierOffers.coupon != null) return tierOffers

        // The Fi plan goes only into the tier with the greatest tierId; for ids 1 and 2 only tier
        // 2 gets it. An empty offering list leaves the offers unchanged.
        val latestTier = tierOffers.tierOfferings.map { it.tierId }.maxOrNull() ?: return tierOffers
        val tierOfferings = tierOffers.tierOfferings.map {
            if (it.tierId == latestTier) {
                it.copy(
                    skus = offeringOrderingInteractor.addPartnerPlan(
                        skuList = it.skus,
                        partnerPlan = fiSkuDetails,
                        sortType = OfferingOrderingInteractor.SkuSortType.TIERS
                    )
                )
            } else it
        }
        // The Fi plan's cell becomes the default selection, so it is preselected whenever it was
        // added.
        return tierOffers.copy(
            tierOfferings = tierOfferings,
            defaultSkuId = fiSkuDetails.cellId
        )
    }

    fun restorePurchase() {
        tracker.trackEvent(NewsletterEvents.restore())
        // Only the subscription entitlement is restored. The screen closes with a grantless
        // Purchased outcome only on success, and the Boolean still goes to isPurchaseRestored.
        viewModelScope.resource(isPurchaseRestored) {
            val restored = subscribeInteractor.restoreEntitlements(setOf(EntitlementType.SUBSCRIPTION))
            if (restored) {
                shouldGoBack.value = GoBackData(PurchaseOutcome.Purchased())
            }
            restored
        }
    }

    fun retry() {
        // Repeats the whole load, including the connectivity check, and writes a fresh result into
        // results.
        loadData()
    }

    fun trackCloseIfNeeded() {
        // Increment close count
        preferenceService.setCloseCount(preferenceService.getCloseCount() + 1)
        // The count is read back after saving. The event fires only on the fourth close: not on
        // the first three, and not on any later close.
        val closeCount = preferenceService.getCloseCount()
        if (closeCount == 4) {
            tracker.trackEvent(AppEvents.userClosingPurchaseScreen())
        }
    }

    fun trackTestimonialsSwitchedOnce() {
        // Once the flag is set, later switches send nothing until a new ViewModel is created.
        if (userTestimonialsSwitched.not()) {
            tracker.trackEvent(AppEvents.userSwitchingTestimonial())
            userTestimonialsSwitched = true
        }
    }
}
