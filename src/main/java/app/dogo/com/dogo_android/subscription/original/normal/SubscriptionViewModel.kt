/*
 * Drives the original single-list paywall. loadOffers fetches the combined offerings, publishes an
 * OriginalSubscriptionResults through loadResults and preselects the best value plan. results
 * passes on only completed data. The screen moves selectedIndex through onSkuSelected, and
 * makePurchase buys the plan at that index once results exist. A finished purchase, or a restore
 * that returns true, posts GoBackResults(true) on shouldGoBack. The tracking methods send each
 * event at most once per view model instance, while the close count is kept in preferences.
 */
package app.dogo.com.dogo_android.subscription.original.normal

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.PurchaseEvents
import app.dogo.com.dogo_android.enums.Period
import app.dogo.com.dogo_android.repository.domain.CustomerExperience
import app.dogo.com.dogo_android.repository.interactor.CustomerExperienceInteractor
import app.dogo.com.dogo_android.repository.interactor.EntitlementType
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.subscription.CombinedOfferResponse
import app.dogo.com.dogo_android.subscription.DiscountRepository
import app.dogo.com.dogo_android.subscription.original.SubscriptionColorScheme
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResult
import app.dogo.com.dogo_android.util.extensionfunction.resource
import app.dogo.shared.models.event.AffiliateSourceParam
import app.dogo.shared.models.event.CurrencyKey
import app.dogo.shared.models.event.IdKey
import app.dogo.shared.models.event.PriceParam
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.coroutines.launch
import livedata.Event
import livedata.SingleLiveEvent
import resource.Resource

/**
 * The original (single list) paywall: loads the default offer, keeps the selected plan, buys it or
 * restores earlier purchases, and tells the screen when to close and whether the user is premium.
 */
class SubscriptionViewModel(
    private val propertyBundle: SubscriptionPropertyBundle,
    private val makePurchaseInteractor: MakePurchaseInteractor,
    private val discountRepository: DiscountRepository,
    private val preferenceService: PreferenceService,
    private val analyticsTracker: AnalyticsTracker,
    private val remoteConfigReader: RemoteConfigReader,
    private val subscribeInteractor: SubscribeInteractor,
    private val authService: AuthService,
    private val combinedOfferingsInteractor: CombinedOfferingsInteractor,
    private val customerExperienceInteractor: CustomerExperienceInteractor,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * source goes out as the view source with each purchase. isResubscribe forces the resubscribe
     * state even when the offer's destination does not set it.
     */
    data class SubscriptionPropertyBundle(val source: String, val isResubscribe: Boolean)

    /** Why the screen closes; premium only after a purchase or a restore that found one. */
    data class GoBackResults(private val premium: Boolean) {
        fun isPremium(): Boolean = premium
    }

    private val loadResults = MutableLiveData<Resource<OriginalSubscriptionResults>>()
    /**
     * Loading and failed states are not passed on. results stays null until the first load
     * completes and keeps the last loaded offer while a reload, such as the one after clearCoupon,
     * runs.
     */
    val results: LiveData<OriginalSubscriptionResults> = MediatorLiveData<OriginalSubscriptionResults>().apply {
        addSource(loadResults) { if (it is Resource.Completed) value = it.data }
    }
    private val selectedIndex = MutableLiveData(0)
    val selected: LiveData<Int> = selectedIndex
    val purchaseUIState = MutableLiveData<Resource<Boolean>>()
    /**
     * Reported through isPurchaseRestored.
     */
    private val purchaseRestored = Event<Resource<Boolean>>()
    private val colorScheme = MutableLiveData(SubscriptionColorScheme.DEFAULT)

    /** Purchase and load failures, once each. */
    val onErrorEvent: LiveData<Throwable> = SingleLiveEvent<Throwable>().bindErrorEvent(purchaseUIState).bindErrorEvent(loadResults)
    val shouldGoBack = SingleLiveEvent<GoBackResults>()

    /**
     * Each flag is set on the first call of its track method and never cleared, so each event goes
     * out at most once for this view model.
     */
    var allPlansTracked: Boolean = false
        private set
    var userTestimonialsTracked: Boolean = false
        private set
    private var userTestimonialsSwitched: Boolean = false

    /**
     * Both read the auth service on every access, so they follow sign-in changes made after the
     * view model was created.
     */
    val isUserSignedIn: Boolean
        get() = authService.isAuthenticated()

    val isUserNameSet: Boolean
        get() = authService.hasDisplayName

    fun isPurchaseRestored(): LiveData<Resource<Boolean>> = purchaseRestored

    fun getColorScheme(): LiveData<SubscriptionColorScheme> = colorScheme

    fun listOfCustomerExperiences(): List<CustomerExperience> = customerExperienceInteractor.getCustomerExperiences()

    fun loadOffers(forceRemote: Boolean = false) {
        viewModelScope.launchWithResult(loadResults) {
            val response = combinedOfferingsInteractor.getOffers(forceRemote)
            val destination = response.determineSubscriptionDestination()
            // Only a DefaultResults destination supplies its own offer and resubscribe flag. Any
            // other destination falls back to the response's default offer.
            val offer = (destination as? CombinedOfferResponse.SubscriptionResults.DefaultResults)?.data ?: response.defaultOffer
            // An unknown price-per tag from remote config falls back to a daily price, and the dog
            // name is empty without a current dog profile. For the selection, indexOf gives -1
            // when the best value product is not in skuList and coerceAtLeast turns that into 0,
            // as does having no best value product. So a best plan at index 2 selects 2, and a
            // missing one selects 0. The index is set inside the block, before its result is
            // returned.
            OriginalSubscriptionResults(
                offer = offer,
                userLocale = preferenceService.getLocale(),
                dogName = userRepository.getCurrentDogProfile()?.name.orEmpty(),
                pricePerPeriodType = Period.findByTag(remoteConfigReader.getPricePer().tag) ?: Period.DAY,
                isCustomersExperienceEnabled = remoteConfigReader.isCustomersExperienceEnabled(),
                isResubscribe = propertyBundle.isResubscribe ||
                    (destination as? CombinedOfferResponse.SubscriptionResults.DefaultResults)?.isResubscribe == true,
                paywallWithTrialCtaStringKey = remoteConfigReader.isPaywallWithTrialCtaString(),
            ).also { results ->
                // The best value plan starts selected.
                selectedIndex.value = results.getBestValueProduct()?.let { results.skuList.indexOf(it) }?.coerceAtLeast(0) ?: 0
            }
        }
    }

    fun onSkuSelected(position: Int) {
        selectedIndex.value = position
    }

    /** Buys the selected plan; the screen closes as premium once the store confirms it. */
    fun makePurchase(activity: Activity) {
        val offers = results.value ?: return
        // Returns while purchaseUIState holds Loading, so repeated taps do not start a second
        // purchase while one is marked as running.
        if (purchaseUIState.value == Resource.Loading) return
        // The plan is read when the tap happens, so changing the selection afterwards does not
        // change the plan being bought.
        val skuDetails = offers.getSelectedSku(selectedIndex.value ?: 0)
        viewModelScope.launchWithResult(purchaseUIState) {
            // Logged before makePurchase is called, so the start event is sent whatever the
            // purchase's outcome. A missing affiliate source is sent as an empty string.
            analyticsTracker.logEvent(
                PurchaseEvents.purchaseStarted.withParameters(
                    AffiliateSourceParam() to (preferenceService.getAffiliateSource() ?: ""),
                    ViewSourceParam() to propertyBundle.source,
                    IdKey() to skuDetails.sku,
                    PriceParam() to skuDetails.price,
                    CurrencyKey() to skuDetails.priceCurrencyCode,
                ),
            )
            // The offer's isResubscribe is passed, and it already includes the bundle's flag.
            makePurchaseInteractor.makePurchase(
                activity = activity,
                skuDetails = skuDetails,
                tier = null,
                dogoCustomerInfo = subscribeInteractor.getCustomerInfo(),
                viewSource = propertyBundle.source,
                isResubscribe = offers.isResubscribe,
            )
            // Reached only when makePurchase returns without throwing, so a purchase that throws
            // leaves the screen open. The returned true becomes purchaseUIState's data.
            shouldGoBack.value = GoBackResults(true)
            true
        }
    }

    /** Looks for an earlier subscription; the screen closes as premium when one is found. */
    fun restorePurchase() {
        // Set directly so the screen sees Loading at once. Only subscription entitlements are
        // restored, and a false result keeps the screen open.
        purchaseRestored.value = Resource.Loading
        viewModelScope.resource(purchaseRestored) {
            subscribeInteractor.restoreEntitlements(setOf(EntitlementType.SUBSCRIPTION)).also { restored ->
                if (restored) shouldGoBack.value = GoBackResults(true)
            }
        }
    }

    /** Drops the applied discount code and reloads the offers at their regular prices. */
    fun clearCoupon() {
        viewModelScope.launch {
            // The reload starts only after invalidateActiveDiscount returns, because both run in
            // order in this coroutine. loadOffers then launches its own coroutine.
            discountRepository.invalidateActiveDiscount()
            loadOffers(forceRemote = true)
        }
    }

    fun trackAllPlansShowedOnce() {
        if (allPlansTracked) return
        allPlansTracked = true
        analyticsTracker.trackEvent(PurchaseEvents.subscriptionAllPlansShowed)
    }

    fun trackTestimonialsShowedOnce() {
        if (userTestimonialsTracked) return
        userTestimonialsTracked = true
        analyticsTracker.trackEvent(PurchaseEvents.subscriptionTestimonialsShowed)
    }

    fun trackTestimonialsSwitchedOnce() {
        if (userTestimonialsSwitched) return
        userTestimonialsSwitched = true
        analyticsTracker.trackEvent(PurchaseEvents.subscriptionTestimonialsSwitched)
    }

    /** Counts closes; the fourth close is reported once. */
    fun trackCloseIfNeeded() {
        // The stored count grows by one per call, so equality with 4 holds on a single close:
        // going from 3 to 4 reports, and going from 4 to 5 does not.
        preferenceService.setCloseCount(preferenceService.getCloseCount() + 1)
        if (preferenceService.getCloseCount() == 4) {
            analyticsTracker.trackEvent(PurchaseEvents.subscriptionViewClosed4Times)
        }
    }
}
