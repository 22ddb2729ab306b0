/*
 * Keeps the settings screen's state in private MutableLiveData, which it exposes read-only through
 * AccountState and the accessor functions. Most suspending actions run through launchLoading,
 * which raises isLoading for as long as they run and sends any exception to errors. Refresh loads
 * the settings rows and the reminder. Restore, invite, subscription management and the version
 * taps emit SettingsEvent values for the screen to act on. Sign-out and account deletion report
 * the session through sessionState, and deletion keeps flags so that a retry skips the steps that
 * already succeeded.
 */
package app.dogo.com.dogo_android.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.PrivacyEvents
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.repository.domain.SettingsResults
import app.dogo.com.dogo_android.repository.domain.TrainingReminderItem
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.profile.invitation.InvitationScreen
import app.dogo.com.dogo_android.repository.interactor.BillingProduct
import app.dogo.com.dogo_android.repository.interactor.DogInviteAcceptanceInteractor
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.ProfilePreviewInteractor
import app.dogo.com.dogo_android.repository.interactor.SettingsInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.NetworkChecker
import app.dogo.com.dogo_android.service.NotificationHelper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.UserDeletionException
import app.dogo.shared.models.event.EventPayload
import app.dogo.shared.models.event.EventTemplate
import kotlinx.coroutines.launch
import popup.PopupService

/**
 * State and actions of the settings screen: account, subscription, reminders, invite code,
 * sign-out and account deletion. One-off actions go to the screen through [events].
 */
class SettingsViewModel(
    private val tracker: AnalyticsTracker,
    private val authInteractor: AuthInteractor,
    private val remoteConfigReader: RemoteConfigReader,
    private val preferences: PreferenceService,
    private val profileInteractor: ProfilePreviewInteractor,
    private val networkChecker: NetworkChecker,
    private val popupService: PopupService,
    private val userRepository: UserRepository,
    private val notificationHelper: NotificationHelper,
    private val authService: AuthService,
    private val dogInteractor: DogInviteAcceptanceInteractor,
    private val subscribeInteractor: SubscribeInteractor,
    private val dogPremiumInteractor: DogPremiumInteractor,
    private val reminderRepository: ReminderRepository,
    private val notificationPermissionPopUpRepository: NotificationPermissionPopUpRepository,
    private val settingsInteractor: SettingsInteractor,
) : AccountState() {

    /**
     * Null until the first refresh finishes, and manageSubscription reads it, so before then a tap
     * on manage goes straight to the store subscriptions.
     */
    private val settingsData = MutableLiveData<SettingsResults?>()
    private val loading = MutableLiveData(false)
    private val reminderData = MutableLiveData<TrainingReminderItem?>()
    private val eventData = MutableLiveData<SettingsEvent>()
    private val sessionData = MutableLiveData<Boolean>()
    private val errorData = MutableLiveData<Throwable>()
    private val permissionBundle = MutableLiveData<NotificationPermissionBundle?>()
    /**
     * Counts version taps for the life of the view model and goes back to zero only when the debug
     * menu opens.
     */
    private var versionClicks = 0
    private var deletionInProgress = false
    /**
     * Set once the server deletion succeeds and never reset, so a later deleteUserAccount call
     * skips the server step.
     */
    private var deletionCompleted = false
    /**
     * Set once the local session and reminder cache are cleared, so a retry does not clear them
     * again.
     */
    private var dataCleared = false

    override val settings: LiveData<SettingsResults?> = settingsData
    override val isLoading: LiveData<Boolean> = loading
    override val trainingReminder: LiveData<TrainingReminderItem?> = reminderData

    fun events(): LiveData<SettingsEvent> = eventData
    fun sessionState(): LiveData<Boolean> = sessionData
    fun errors(): LiveData<Throwable> = errorData
    fun notificationPermissionEvent(): LiveData<NotificationPermissionBundle?> = permissionBundle
    fun notificationPermissionOutcome(): LiveData<NotificationPermissionFlowOutcome> =
        notificationPermissionPopUpRepository.outcomeChannel

    /**
     * Runs block on viewModelScope with loading set to true. Any Exception is posted to errors,
     * and the finally block turns loading off on both success and failure.
     */
    private fun launchLoading(block: suspend () -> Unit) {
        viewModelScope.launch {
            loading.value = true
            try {
                block()
            } catch (e: Exception) {
                errorData.value = e
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * The settings load before the reminder, so if the settings call throws, the reminder is not
     * reloaded and only the error is posted.
     */
    fun refresh() = launchLoading {
        settingsData.value = settingsInteractor.getSettingsConfigurationData()
        reminderData.value = reminderRepository.getTrainingReminder()
    }

    fun refreshUser() = launchLoading {
        authService.reloadUser()
        // Fills the claims that tell an admin, which the version taps check.
        authService.getClaims()
        // Reads the sign-out state after the reload, so the screen sees a session that ended on
        // the server.
        sessionData.value = authService.isSignedOut
    }

    fun onReminderItemClicked(trainingReminderItem: TrainingReminderItem) {
        // The toggle is saved first; the permission prompt follows only for an enabled reminder.
        launchLoading {
            reminderRepository.updateTrainingReminder(trainingReminderItem)
            // The bound switch state is set only after the repository save succeeds, so a failed
            // save leaves reminderData at its previous value.
            reminderData.value = trainingReminderItem
            if (trainingReminderItem.isActive) {
                // The result is posted as it comes back; the screen observes
                // notificationPermissionEvent to show the prompt.
                permissionBundle.value = notificationPermissionPopUpRepository.createBundleIfNeeded(
                    NotificationPermissionBundle.PermissionSource.TRAINING_REMINDER, "settings"
                )
            }
        }
    }

    fun requestNotificationPermission(bundle: NotificationPermissionBundle) =
        notificationPermissionPopUpRepository.dispatchBundle(bundle)

    /**
     * This is the first option of ShowChoiceDialog: the app's own cancellation flow.
     */
    fun selectFirstChoice() = eventData.setValue(SettingsEvent.OpenSubscriptionCancellation)

    /**
     * This is the second option of ShowChoiceDialog: the store's subscription page.
     */
    fun selectSecondChoice() = eventData.setValue(SettingsEvent.OpenStoreSubscriptions)

    fun manageSubscription() {
        // Store subscriptions can be cancelled in the app's own flow or in the store.
        if (settingsData.value?.isSubscriptionActive == true) {
            eventData.value = SettingsEvent.ShowChoiceDialog
        } else {
            eventData.value = SettingsEvent.OpenStoreSubscriptions
        }
    }

    fun restorePurchase() = launchLoading {
        // The toast shows the restore outcome, and the settings are then reloaded so the
        // subscription rows show what was restored. If the restore throws, no toast appears and
        // the error goes to errors.
        val restored = subscribeInteractor.restorePurchases(BillingProduct.getAll())
        eventData.value = SettingsEvent.ShowResultToast(restored)
        settingsData.value = settingsInteractor.getSettingsConfigurationData()
    }

    fun acceptInviteCode(code: String) = launchLoading {
        // Looks up whether the current dog is already premium before it opens the invite screen
        // with the code.
        eventData.value = SettingsEvent.OpenDogInvite(InvitationScreen(code, dogPremiumInteractor.isDogPremium()))
    }

    fun getShareLink(): String = remoteConfigReader.getDynamicLinkUrlWithPath()

    /** The rating itself happens in the store page that the screen opens next. */
    fun onRateAppClicked() = Unit

    fun onVersionClicked() {
        // Seven taps on the version open the debug menu for admins.
        versionClicks++
        if (versionClicks >= 7 && authService.isAdmin) {
            // The count resets only when the menu opens. A non-admin keeps counting past seven,
            // and each tap checks isAdmin again. For example, after tap 7 without admin claims,
            // refreshUser loads the claims, and tap 8 (8 ≥ 7) opens the menu.
            versionClicks = 0
            eventData.value = SettingsEvent.OpenDebug
        }
    }

    fun onPrivacySettingsClicked() = tracker.trackEvent(PrivacyEvents.privacySettingsClicked)

    /**
     * Runs under the loading state, so a failure to invalidate the discount shows up in errors.
     */
    fun onAuthenticationCancelled() = launchLoading { settingsInteractor.invalidateDiscount() }

    /**
     * True only for a signed-in user who is not yet on the newsletter.
     */
    fun shouldShowNewsletterBenefits(): Boolean = authService.isAuthenticated && !userRepository.isNewsletterSubscribed()

    fun trackEvent(event: EventTemplate) = tracker.trackEvent(event)

    fun trackEventWithParams(event: EventPayload) = tracker.logEvent(event)

    fun signOut() = launchLoading {
        authInteractor.signOut()
        // The session state is read only after signOut returns, so the screen sees the signed-out
        // state.
        sessionData.value = authService.isSignedOut
    }

    /**
     * Drives isLoading directly, because deletion runs outside launchLoading.
     */
    fun setDeletionInProgress(inProgress: Boolean) {
        deletionInProgress = inProgress
        loading.value = inProgress
    }

    fun isDeletionCompleted(): Boolean = deletionCompleted

    fun isDataCleared(): Boolean = dataCleared

    /**
     * Deletes the account on the server, then the local data, then signs out. A failure at any
     * step reaches [errors] as a [UserDeletionException]; [isDeletionCompleted] and
     * [isDataCleared] tell how far it got.
     */
    fun deleteUserAccount(onComplete: () -> Unit) {
        viewModelScope.launch {
            setDeletionInProgress(true)
            try {
                // These guards let a retry resume. If the server deletion succeeded but clearing
                // local data threw, the next call skips the server step and starts with the
                // clearing.
                if (!deletionCompleted) {
                    userRepository.deleteUserAccount()
                    deletionCompleted = true
                }
                if (!dataCleared) {
                    preferences.clearSession()
                    reminderRepository.clearCache()
                    dataCleared = true
                }
                // Sign-out runs on every attempt, including retries after both earlier steps are
                // done.
                authInteractor.signOut()
                sessionData.value = authService.isSignedOut
            } catch (e: Exception) {
                // Wraps the original exception, so the screen can tell a deletion failure from
                // other errors.
                errorData.value = UserDeletionException(e)
            } finally {
                setDeletionInProgress(false)
                // Runs after both success and failure, once loading is off. The caller checks
                // isDeletionCompleted and isDataCleared to learn how far deletion got.
                onComplete()
            }
        }
    }
}
