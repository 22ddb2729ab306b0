/*
 * Runs the splash screen's startup work and publishes where the app should go next. On creation,
 * the init block clears cached content when the device is online, pauses CRM in-app messages and
 * records first-open and locale analytics. startSplashDataUpdate then runs its steps in a fixed
 * order: auth integrity, remote config, user sync with the premium check alongside the deferred
 * link lookup, coupon check and update check. Its result, or any thrown error, goes into
 * resultLiveData, which feeds the launchDestination and onError events. Most steps are wrapped in
 * runStepWithTimeout with an explicit default value and a SplashStep label.
 */
package app.dogo.com.dogo_android.splashscreen

import app.dogo.analytics.NotificationEvents
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.crm.CrmInAppPauser
import app.dogo.com.dogo_android.feature.subscription.welcomecoupon.domain.WelcomeCouponLaunchCheckInteractor
import app.dogo.com.dogo_android.repository.domain.DogoIntent
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.repository.interactor.ContentInteractor
import app.dogo.com.dogo_android.repository.interactor.DeferredLinkInteractor
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.SyncCoordinator
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.remote.AppUpdateRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.AuthState
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination
import app.dogo.com.dogo_android.util.deeplink.MainFlowDestination
import app.dogo.com.dogo_android.util.deeplink.DeeplinkResolver
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.helpers.Tuple
import app.dogo.shared.models.event.MessageIdParam
import app.dogo.shared.models.event.NotificationIdParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.UserProperty
import logging.ErrorReporter
import resource.Resource
import livedata.Event
import configuration.IntentOverrideConfigurator
import resources.R
import com.google.firebase.perf.FirebasePerformance
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * cacheUpdaterInteractor is a plain constructor parameter, not a property, because only the init
 * block uses it.
 */
class LaunchSetupViewModel(
    private val preferenceService: PreferenceService,
    private val authService: AuthService,
    private val authInteractor: AuthInteractor,
    private val tracker: AnalyticsTracker,
    private val deferredLinkInteractor: DeferredLinkInteractor,
    private val remoteConfigService: RemoteConfigReader,
    cacheUpdaterInteractor: ContentInteractor,
    private val isDogPremiumInteractor: DogPremiumInteractor,
    private val connectivityService: ConnectivityNetworkChecker,
    private val firebasePerformance: FirebasePerformance,
    private val userRepository: UserRepository,
    private val userRemoteLoginInteractor: SyncCoordinator,
    private val updateRepository: AppUpdateRepository,
    private val intentOverrideConfigurator: IntentOverrideConfigurator,
    private val welcomeCouponLaunchCheckInteractor: WelcomeCouponLaunchCheckInteractor,
    private val crmInAppMessagingController: CrmInAppPauser,
) : ViewModel() {
    /**
     * The two outcomes of startSplashDataUpdate. PremiumDestination is chosen when
     * checkForAppUpdates returns true. Otherwise NextScreen carries the first-open flag, user
     * status, premium flag and resolved deeplink.
     */
    sealed class LaunchDestination {
        data class NextScreen(val helper: SplashNextScreenHelper) : LaunchDestination()
        object PremiumDestination : LaunchDestination()
    }

    /**
     * The one value that launchWithResults writes; both launchDestination and onError are bound to
     * it, so each launch run feeds exactly these two events.
     */
    private val resultLiveData = MutableLiveData<Resource<LaunchDestination>>()

    val launchDestination: Event<LaunchDestination> =
        bindEvent(Event(), resultLiveData)
    val onError: Event<Throwable> =
        bindErrorEvent(Event(), resultLiveData)
    /**
     * Carries a string resource id for a user-facing message. It is set with postValue because it
     * is posted from inside the coroutine.
     */
    val messageResId = Event<Int>()

    /**
     * Runs once when the view model is created, before any call to startSplashDataUpdate. The
     * cache is cleared only when online, so an offline launch keeps its cached content.
     */
    init {
        if (connectivityService.isOnline()) {
            cacheUpdaterInteractor.clear()
        }
        crmInAppMessagingController.applyInAppPause(true)
        tracker.recordFirstOpenDetails()
        tracker.setLocale(preferenceService.getLocale())
    }

    /**
     * false is passed as this step's default value.
     */
    private suspend fun checkForAppUpdates() = runStepWithTimeout(firebasePerformance, SplashStep.CheckForAppUpdates, false) {
        updateRepository.checkForAppUpdates()
    }

    /**
     * handleLaunchIntent runs inside the timed step through also, so link and notification
     * tracking happen only once getDeferredLink returns. null is the default value.
     */
    private suspend fun getDeferredUriAndTrackAppOpen(dogoIntent: DogoIntent) =
        runStepWithTimeout<Uri?>(firebasePerformance, SplashStep.DeferredLink, defaultValue = null) {
            deferredLinkInteractor.getDeferredLink(dogoIntent).also { uri ->
                handleLaunchIntent(dogoIntent, uri)
            }
        }

    /**
     * Returns false without a remote call when there is no uid or no local user. Exceptions from
     * the interactor become false, so the premium check never fails the launch.
     */
    private suspend fun isDogPremium(): Boolean =
        if (authService.uid.isBlank()) { false }
        else {
            if (userRepository.hasLocalUser()) {
                runStepWithTimeout(firebasePerformance, SplashStep.IsDogPremium, defaultValue = false) {
                    try {
                        isDogPremiumInteractor.isDogPremium()
                    } catch (e: Exception) {
                        false
                    }
                }
            } else false
        }

    /**
     * Skips all work when the user data is already synced. On failure it clears the local user.
     * Because syncUserData runs before isDogPremium in the same async block, a failed sync makes
     * the following isDogPremium return false.
     */
    private suspend fun loginToRemote() {
        if (userRepository.isUserDataSynced())
            return

        try {
            userRemoteLoginInteractor.loginAndRedeemPromos()
            userRepository.syncRemoteUserData()
        } catch (e: Exception) {
            AnalyticsTracker.trackError(
                Exception("App start, remote user data sync failed", e),
                false
            )
            if (userRepository.hasLocalUser())
                userRepository.clearLocalUser()
        }
    }

    /**
     * Only the first open waits for a fresh fetch, within a timeout. Later opens just clear the
     * cache.
     */
    private suspend fun refreshRemoteConfig() {
        if (preferenceService.isFirstOpen()) {
            runStepWithTimeout(firebasePerformance, SplashStep.RefreshRemoteConfig, Unit) {
                remoteConfigService.refreshConfig()
            }
        } else {
            remoteConfigService.clearCache()
        }
    }

    private suspend fun runWelcomeCouponLaunchCheck(destination: DogoDeeplinkDestination?) {
        // True only for a MainFlow destination whose sub-destination is Subscription with a
        // non-blank code. For example, MainFlow with Subscription code "" gives false, and a null
        // destination gives false.
        val isOpenedViaCouponLink =
            (destination as? DogoDeeplinkDestination.MainFlow)
                ?.subDestination
                ?.let { it as? MainFlowDestination.Subscription }
                ?.code
                ?.isNotBlank()
                ?: false

        runStepWithTimeout(firebasePerformance, SplashStep.WelcomeCouponLaunchCheck, Unit) {
            try {
                welcomeCouponLaunchCheckInteractor.run(isOpenedViaCouponLink)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.logError(e)
            }
        }
    }

    /**
     * A no-op when there is no uid. Any exception from loginToRemote is logged as a warning and is
     * not rethrown.
     */
    private suspend fun syncUserData() {
        if (authService.uid.isBlank())
            return

        runStepWithTimeout(firebasePerformance, SplashStep.SyncUserData, Unit) {
            try {
                loginToRemote()
            } catch (e: Exception) {
                ErrorReporter.logWarning(e)
            }
        }
    }

    /**
     * Builds the marketing link even when launchIntent is null. On a first open it is stored if
     * none is stored yet, whether or not a link arrived.
     */
    private fun handleLaunchIntent(dogoIntent: DogoIntent, launchIntent: Uri?) {
        val deferredLink = AnalyticsTracker.MarketingDeeplink(launchIntent)
        // Only a non-null link is tracked. The first-open variant fires only on the first open,
        // and the marketing event fires on every open that has a link.
        launchIntent?.let {
            if (preferenceService.isFirstOpen()) {
                tracker.trackFirstOpenLink(deferredLink)
            }
            tracker.trackMarketingLink(deferredLink)

            // Stores the partner id matching the link's source
            remoteConfigService.getPartnerIdForUtmSource(deferredLink.source)?.let { partnerId ->
                preferenceService.setReferrerPartnerId(partnerId)
                tracker.setUserProperty(UserProperty.ReferrerPartnerId, partnerId)
            }
        }
        if (preferenceService.isFirstOpen() && !preferenceService.hasStoredMarketingLink())
            tracker.storeMarketingLink(deferredLink)
        
        // Track notification clicks with identifiers
        when {
            // The Dogo notification case is checked first, so an intent matching both flags is
            // tracked only as a typed notification.
            dogoIntent.isDogoFcmNotificationIntent -> {
                trackTypedNotification(dogoIntent.notificationType, dogoIntent.extras)
            }
            dogoIntent.isGenericFcmNotificationIntent -> {
                trackGenericNotification(dogoIntent.fcmMessageId)
            }
        }
    }

    private fun trackGenericNotification(messageId: String) {
        val event = NotificationEvents.notificationClicked.withParameter(
            MessageIdParam() to messageId,
        )
        tracker.logEvent(event)
    }

    private fun trackTypedNotification(type: String, notificationId: String) {
        val event = NotificationEvents.notificationClickedWithDetails.withParameters(
            TypeParam() to type,
            NotificationIdParam() to notificationId
        )
        tracker.logEvent(event)
    }

    /**
     * Uses the throwing variant, so a failure or timeout here aborts startSplashDataUpdate and
     * reaches onError instead of falling back to a default.
     */
    private suspend fun verifyAuthUserIntegrity() {
        val authState = runStepOrThrowWithTimeout(
            firebasePerformance,
            SplashStep.VerifyAuthIntegrity,
        ) { authInteractor.verifyUserIntegrity() }

        // Invalid or corrupted credentials mark the auth data invalid and post the message. Failed
        // is only tracked and the launch continues. null does nothing.
        when (authState) {
            is AuthState.InvalidCredentials,
            is AuthState.CorruptedAuthData
            -> {
                AnalyticsTracker.trackError(authState.exception!!)
                preferenceService.setAuthDataInvalid(true)
                // With no authenticated user, there is nothing to sign out, so the method posts
                // the message and returns early.
                if (!authService.isAuthenticated) {
                    messageResId.postValue(R.string.user_not_exists)
                    return
                }
                try {
                    authInteractor.signOut()
                } catch (e: Exception) {
                    AnalyticsTracker.trackError(e)
                }
                // The message is still posted when signOut throws, because that error is only
                // tracked.
                messageResId.postValue(R.string.user_not_exists)

            }
            is AuthState.Failed ->
                AnalyticsTracker.trackError(Exception("Token refresh error", authState.exception))
            is AuthState.Authenticated ->
                ErrorReporter.logInfo("User data integrity confirmed")
            null ->
                Unit
        }
    }

    /**
     * An offline start throws UnknownHostException right away. launchWithResults delivers it
     * through onError, so none of the later steps run.
     */
    fun startSplashDataUpdate(dogoIntent: DogoIntent) {
        viewModelScope.launchWithResults(resultLiveData) {
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }

            intentOverrideConfigurator.configure(dogoIntent)

            // The trace is stopped on both the success and the failure path, so it never stays
            // open when a step throws.
            val trace = firebasePerformance.newTrace("splashscreen_data_loading")
            trace.start()
            val (isPremium, uri) = try {
                verifyAuthUserIntegrity()
                refreshRemoteConfig()
                // The two async blocks run at the same time. Inside the first, the sync finishes
                // before the premium check. The results keep the order of the blocks, which the
                // index-based casts below rely on.
                val results = awaitAll(
                    async {
                        syncUserData()
                        isDogPremium()
                    },
                    async {
                        getDeferredUriAndTrackAppOpen(dogoIntent)
                    },
                )
                val loadedData = Tuple(results[0] as Boolean, results[1] as Uri?)
                trace.stop()
                loadedData
            } catch (e: Exception) {
                trace.stop()
                throw e
            }
            // The deeplink is resolved only after the loaded data is in. The coupon check runs
            // before the update check, so it happens whichever destination is chosen.
            val deeplinkDestination = DeeplinkResolver.resolve(uri)
            runWelcomeCouponLaunchCheck(deeplinkDestination)
            if (checkForAppUpdates()) {
                LaunchDestination.PremiumDestination
            } else {
                LaunchDestination.NextScreen(
                    SplashNextScreenHelper(
                        preferenceService.isFirstOpen(),
                        preferenceService.getUserStatus(),
                        isPremium,
                        deeplinkDestination,
                    )
                )
            }
        }
    }

    /**
     * The parameters arrive as height then width, but the tracker takes width first.
     */
    fun onScreenSize(height: Int, width: Int) {
        tracker.trackScreenSize(width, height)
    }

    fun onFontScaleChanged(fontScale: Float) {
        tracker.setUserProperty(UserProperty.FontScale, fontScale)
    }
}
