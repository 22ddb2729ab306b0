/*
 * Drives the notification-permission pop-up flow: each bundle emitted on the repository's
 * bundleChannel shows a permission dialog through a DialogLauncher, and the dialog's answer either
 * starts the system POST_NOTIFICATIONS request or posts an Aborted outcome. The system result is
 * handled in the callback set up by registerLauncher, which updates the user repository or the
 * stored denial count, tracks an analytics event and posts Completed or Aborted to outcomeChannel.
 * attachToActivity registers that launcher itself, but attachToFragment does not, so
 * registerLauncher must already have been called before a fragment-hosted dialog asks for
 * permission. The three dependencies are fetched from Koin lazily, on first use.
 */
package app.dogo.com.dogo_android.util

import app.dogo.analytics.AppEvents
import android.Manifest
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.showDialogScreen
import app.dogo.shared.models.event.ViewSourceParam
import callbacks.ResultCallback
import t5.PermissionDialogNavigation
import org.koin.core.component.KoinScopeComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class NotificationPopUpHelper : org.koin.core.component.KoinComponent {
    /**
     * Resolves from this component's own scope when it is a KoinScopeComponent, otherwise from the
     * root scope, with no qualifier or parameters; the two lazies below follow the same rule.
     */
    private val serviceLazy = lazy<PreferenceService>(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this@NotificationPopUpHelper
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            PreferenceService::class,
            null,
            null
        )
    }
    private val service by serviceLazy

    private val repositoryLazy = lazy<NotificationPermissionPopUpRepository>(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this@NotificationPopUpHelper
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            NotificationPermissionPopUpRepository::class,
            null,
            null
        )
    }
    private val repository by repositoryLazy

    private val flowRepositoryLazy = lazy<UserRepository>(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this@NotificationPopUpHelper
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            UserRepository::class,
            null,
            null
        )
    }
    private val flowRepository by flowRepositoryLazy

    /**
     * Assigned only in registerLauncher; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Per the Activity Result API, this must run before the owner reaches STARTED, so call it
     * during creation.
     */
    fun registerLauncher(owner: ActivityResultCaller) {
        requestPermissionLauncher = owner.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            val viewSource = repository.bundleChannel.value?.viewSource
            // viewSource comes from the last posted bundle and is null if none was ever posted.
            if (isGranted) {
                flowRepository.onNotificationPermissionGranted()
                AnalyticsTracker.track(
                    AppEvents.instance.notificationsAccepted.withParams(ViewSourceParam() to viewSource)
                )
            } else {
                // Read-then-write increment, so a stored count of 2 becomes 3 after this denial.
                service.setPermissionDenialCount(service.getPermissionDenialCount() + 1)
                AnalyticsTracker.track(
                    AppEvents.instance.notificationsDenied.withParams(ViewSourceParam() to viewSource)
                )
            }
            // Posted in both branches, so every system answer produces exactly one outcome.
            repository.outcomeChannel.postValue(
                if (isGranted) NotificationPermissionFlowOutcome.Completed(viewSource)
                else NotificationPermissionFlowOutcome.Aborted(viewSource)
            )
        }
    }

    fun attachToActivity(activity: FragmentActivity) {
        registerLauncher(activity)
        val launcher = DialogLauncher { appDialogScreen, callback ->
            showDialog(activity, appDialogScreen, callback)
        }
        observeRequests(launcher, activity)
    }

    fun attachToFragment(fragment: Fragment) {
        val launcher = DialogLauncher { appDialogScreen, callback ->
            showDialogInFragment(fragment, appDialogScreen, callback)
        }
        // viewLifecycleOwner throws if the fragment has no view, so attach between onCreateView
        // and onDestroyView; observation then ends with the view.
        observeRequests(launcher, fragment.viewLifecycleOwner)
    }

    private fun observeRequests(launcher: DialogLauncher, lifecycleOwner: LifecycleOwner) {
        // Every bundle emission shows a new dialog, even if an earlier one is still open.
        repository.bundleChannel.observe(lifecycleOwner) { bundle ->
            onBundleChanged(launcher, this, bundle)
        }
    }

    companion object {
        private fun showDialog(
            activity: FragmentActivity,
            appDialogScreen: PermissionDialogNavigation,
            callback: ResultCallback<PermissionDialogNavigation.DialogResult>
        ) {
            activity.showDialogScreen(
                appDialogScreen,
                callback
            )
        }

        private fun showDialogInFragment(
            fragment: Fragment,
            appDialogScreen: PermissionDialogNavigation,
            callback: ResultCallback<PermissionDialogNavigation.DialogResult>
        ) {
            // A detached fragment has no activity, so the dialog is skipped and no outcome is
            // posted for this bundle.
            val activity = fragment.activity ?: return
            activity.showDialogScreen(
                appDialogScreen,
                callback
            )
        }

        private fun onBundleChanged(
            launcher: DialogLauncher,
            helper: NotificationPopUpHelper,
            bundle: NotificationPermissionBundle
        ) {
            // The bundle's contents are not passed to the dialog, which is built with default
            // arguments; the bundle only acts as a trigger.
            launcher.show(PermissionDialogNavigation()) { callbackState ->
                handleCallback(helper, callbackState)
            }
        }

        private fun handleCallback(
            helper: NotificationPopUpHelper,
            callbackState: PermissionDialogNavigation.DialogResult
        ) {
            when (callbackState) {
                PermissionDialogNavigation.DialogResult.REQUEST_PERMISSIONS -> {
                    // The grant or denial comes back through the callback registered in
                    // registerLauncher, which posts the outcome.
                    helper.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }

                PermissionDialogNavigation.DialogResult.CANCEL -> {
                    // The view source is read when the user cancels, so it reflects the latest
                    // bundle at that moment.
                    val viewSource = helper.repository.bundleChannel.value?.viewSource
                    helper.repository.outcomeChannel.postValue(
                        NotificationPermissionFlowOutcome.Aborted(viewSource)
                    )
                }
            }
        }
    }
}
