/*
 * Runs the notification-permission flow for an activity or fragment. Each emission of the
 * repository's permission bundle shows a ReminderPermissionScreen dialog. Choosing
 * REQUEST_PERMISSIONS launches the system POST_NOTIFICATIONS request, while CANCEL posts an
 * Aborted outcome. The system result either records the grant or raises the stored denial count,
 * is tracked, and is posted as Completed or Aborted. attachToActivity registers the launcher
 * itself. attachToFragment does not, so registerPermissionLauncher must be called for that case
 * before the user can pick REQUEST_PERMISSIONS.
 */
package app.dogo.com.dogo_android.util

import android.Manifest
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.dogo.com.dogo_android.reminder.permission.ReminderPermissionScreen
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.repository.local.PermissionRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.showDialogScreen
import app.dogo.shared.models.event.ViewSourceParam
import callbacks.ResultCallback
import events.NewsletterEvents
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationPermissionHelper : KoinComponent {
    /**
     * These dependencies are resolved lazily from the global Koin container when first used.
     */
    private val service: PreferenceService by inject()
    private val permissionRepository: PermissionRepository by inject()
    private val sessionStore: UserRepository by inject()

    /**
     * This is set only by registerPermissionLauncher. Launching before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * A result of true means granted. The view source is passed through unchanged to both the
     * analytics event and the posted outcome.
     */
    private fun onPermissionResult(result: Boolean, viewSource: String?) {
        if (result) {
            sessionStore.onNotificationPermissionGranted()
            AnalyticsTracker.track(
                NewsletterEvents.permissionGranted().withEventParams(
                    ViewSourceParam() to viewSource,
                ),
            )
        } else {
            // The count goes up by one per denial, for example 2 becomes 3, through a read
            // followed by a write.
            service.setPermissionDenialCount(service.getPermissionDenialCount() + 1)
            AnalyticsTracker.track(
                NewsletterEvents.permissionDenied().withEventParams(
                    ViewSourceParam() to viewSource,
                ),
            )
        }
        // The outcome is posted after tracking. postValue may be called from any thread, but two
        // posts in quick succession can merge into the latest value.
        permissionRepository.notificationPermissionOutcome().postValue(
            if (result) {
                NotificationPermissionFlowOutcome.Completed(viewSource = viewSource)
            } else {
                NotificationPermissionFlowOutcome.Aborted(viewSource = viewSource)
            },
        )
    }

    /**
     * AndroidX needs this registration before the owner reaches STARTED. The view source is read
     * from the bundle when the result arrives, not when the request was launched.
     */
    fun registerPermissionLauncher(owner: ActivityResultCaller) {
        requestPermissionLauncher = owner.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { result ->
            onPermissionResult(result, permissionRepository.notificationPermissionBundle().value?.viewSource)
        }
    }

    fun attachToActivity(activity: FragmentActivity) {
        registerPermissionLauncher(activity)

        val screenLauncher = ScreenLauncher { screen, callback ->
            showScreenInActivity(activity, screen, callback)
        }
        observeBundle(screenLauncher, activity)
    }

    fun attachToFragment(fragment: Fragment) {
        val screenLauncher = ScreenLauncher { screen, callback ->
            showScreenInFragment(fragment, screen, callback)
        }
        // Observation is tied to the fragment's view lifecycle, so this must be called while the
        // view exists. Dialogs are shown through the host activity.
        observeBundle(screenLauncher, fragment.viewLifecycleOwner)
    }

    private fun showScreenInActivity(
        activity: FragmentActivity,
        appDialogScreen: ReminderPermissionScreen,
        callback: ResultCallback<ReminderPermissionScreen.ReminderPermissionResult>,
    ) {
        activity.showDialogScreen(appDialogScreen, callback)
    }

    private fun showScreenInFragment(
        fragment: Fragment,
        appDialogScreen: ReminderPermissionScreen,
        callback: ResultCallback<ReminderPermissionScreen.ReminderPermissionResult>,
    ) {
        // If the fragment has no activity, no dialog appears and the callback never fires.
        fragment.activity?.showDialogScreen(appDialogScreen, callback)
    }

    private fun observeBundle(screenLauncher: ScreenLauncher, lifecycleOwner: LifecycleOwner) {
        // Only the emission matters; the bundle value itself is ignored. LiveData hands a newly
        // active observer the last set value, so attaching again while a bundle is present shows
        // the dialog again.
        permissionRepository.notificationPermissionBundle().observe(lifecycleOwner) { _ ->
            screenLauncher.showScreen(ReminderPermissionScreen()) { result ->
                result.let {
                    when (it) {
                        ReminderPermissionScreen.ReminderPermissionResult.REQUEST_PERMISSIONS -> {
                            // This needs requestPermissionLauncher to be registered already.
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                        ReminderPermissionScreen.ReminderPermissionResult.CANCEL -> {
                            // The view source comes from the bundle's current value, and it is
                            // null if the bundle has been cleared.
                            permissionRepository.notificationPermissionOutcome().postValue(
                                NotificationPermissionFlowOutcome.Aborted(
                                    permissionRepository
                                        .notificationPermissionBundle().value?.viewSource,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
