/*
 * Builds the onboarding screen sequence from remote configuration and backs the onboarding screens
 * with login, coupon and state helpers. Construction starts a background update check, launches a
 * pending embark welcome reshow and fixes the welcome video key and screen order once. Anonymous
 * login and coupon redemption each run their work through resource, delivering results on the
 * single-fire events mainFlowDestinations and loginSuccessEvents. Saved state is kept in and read
 * from the user repository rather than in this model.
 */
package app.dogo.com.dogo_android.onboarding_v2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.embark.domain.EmbarkWelcomePopupInteractor
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.repository.interactor.CouponNotificationInteractor
import app.dogo.com.dogo_android.repository.local.AutoLoginRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.remote.AppUpdateRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.usecases.ActiveDiscountInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination
import app.dogo.com.dogo_android.util.extensionfunction.resource
import app.dogo.shared.models.event.CouponEvent
import analytics.NewsletterEvents
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import resource.Resource

class OnboardingViewModelV2(
    updateRepository: AppUpdateRepository,
    remoteConfigService: RemoteConfigService,
    private val authInteractor: AuthInteractor,
    private val authService: AuthService,
    private val couponNotificationInteractor: CouponNotificationInteractor,
    private val activeDiscountInteractor: ActiveDiscountInteractor,
    autoLoginRepository: AutoLoginRepository,
    private val connectivityService: ConnectivityService,
    private val preferenceService: PreferenceService,
    private val embarkWelcomePopupInteractor: EmbarkWelcomePopupInteractor,
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Init blocks and property initializers run in declaration order, so the update check starts
     * before the properties below are set.
     */
    init {
        updateRepository.checkForAppUpdatesInTheBackground()

        viewModelScope.launch {
            embarkWelcomePopupInteractor.reshowEmbarkWelcomeIfPending()
        }
    }

    /**
     * Chosen once at construction; later remote config changes do not affect this instance.
     */
    val welcomeVideoKey =
        if (remoteConfigService.shouldShowDogHumanEmojiVideo()) {
            "dogHumanEmojies"
        } else {
            "high5Video"
        }
    val updateRequired = updateRepository.updateAvailable
    /**
     * Keeps the remote config order; each enum value maps to its screen data, with any extra
     * config read at this point.
     */
    val screenTypes =
        remoteConfigService.getOnboardingScreenOrder().mapNotNull { screenType ->
            when (screenType) {
                OnboardingScreenType.NOTIFICATION -> OnboardingScreenTypeData.Notification
                OnboardingScreenType.RECOMMENDED -> {
                    // Read per RECOMMENDED entry, so every Recommended screen gets the current
                    // timeline flag.
                    val dogGoals = remoteConfigService.isCoursesRecommendedTimeline()
                    OnboardingScreenTypeData.Recommended(dogGoals)
                }

                OnboardingScreenType.SUBSCRIPTION -> OnboardingScreenTypeData.Subscription
                // Returning null makes mapNotNull drop this entry, so a promo offer is never part
                // of screenTypes.
                OnboardingScreenType.PROMO_OFFER -> null
                OnboardingScreenType.LOGIN -> OnboardingScreenTypeData.Login
                OnboardingScreenType.SURVEY -> {
                    // The user's saved locale wins; the device locale is used only when it is
                    // null.
                    val locale = userRepository.getUserLocale() ?: preferenceService.getDeviceLocale()
                    val parameters =
                        if (remoteConfigService.isSkipInsurancePrefillEnabled(locale)) {
                            mapOf("prefill_skip_insurance" to listOf("true"))
                        } else {
                            emptyMap()
                        }
                    OnboardingScreenTypeData.Survey(parameters)
                }

                OnboardingScreenType.JOURNEY -> OnboardingScreenTypeData.RenroDor
            }
        }

    val autoLoginState = autoLoginRepository.getAutoLoginState()
    /**
     * Both events are single-fire, so an observer attaching after delivery does not receive an
     * earlier result again.
     */
    val mainFlowDestinations = SingleLiveEvent<Resource<DogoDeeplinkDestination.MainFlow>>()
    val loginSuccessEvents = SingleLiveEvent<Resource<Boolean>>()

    fun saveState(bundle: Bundle) {
        userRepository.saveState(bundle)
    }

    /**
     * Read from the repository on every access, not cached here.
     */
    val savedState: Bundle
        get() = userRepository.getSavedState()

    /**
     * Queried live on each access.
     */
    val isConnected: Boolean
        get() = connectivityService.isConnected()

    /**
     * An empty or whitespace-only token counts as no token.
     */
    val hasAuthToken: Boolean
        get() = authService.getAuthToken().isNotBlank()

    fun loginAsAnonymous(destinations: DogoDeeplinkDestination.MainFlow) {
        // The block's last value is the result handed to resource, here the caller's destination
        // after the anonymous login call returns.
        viewModelScope.resource(mainFlowDestinations) {
            authInteractor.loginAnonymously(false)
            destinations
        }
    }

    fun redeemCoupon(couponCode: String) {
        // The coupon event is tracked with the raw code before the token is built, so every
        // entered code is recorded.
        NewsletterEvents
            .couponCodeEntered()
            .withParameter(CouponEvent(), couponCode)
            .also { AnalyticsTracker.track(it) }
            .run {
                val couponToken = CouponToken.fromRaw(couponCode)
                saveDiscountData(couponToken)
            }
    }

    private fun saveDiscountData(couponToken: CouponToken) {
        // Applying the discount comes first; the notification step runs only after it returns, and
        // the block yields true as the login success value.
        viewModelScope.resource(loginSuccessEvents) {
            val coupon = activeDiscountInteractor.applyDiscount(couponToken)
            couponNotificationInteractor.onCouponApplied(coupon)
            true
        }
    }
}
