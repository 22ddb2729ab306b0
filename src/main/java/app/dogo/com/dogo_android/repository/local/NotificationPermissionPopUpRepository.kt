/*
 * Decides whether the app still needs to ask for notification permission. On Android 13 (TIRAMISU)
 * and later it checks the POST_NOTIFICATIONS runtime permission, and on older versions it asks
 * utilities whether notifications are enabled. Callers get a bundle from createBundleIfNeeded,
 * which returns null when nothing is needed. They then hand it to dispatchBundle, which routes it
 * to bundleChannel or to outcomeChannel.
 */
package app.dogo.com.dogo_android.repository.local

import livedata.Event
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.service.Utilities

class NotificationPermissionPopUpRepository(
    private val appContext: Context,
    private val utilities: Utilities
) {

    val bundleChannel = Event<NotificationPermissionBundle>()
    val outcomeChannel = Event<NotificationPermissionFlowOutcome>()

    fun createBundleIfNeeded(
        source: NotificationPermissionBundle.PermissionSource,
        viewSource: String
    ): NotificationPermissionBundle? {
        return if (needsPermissionRequest()) {
            NotificationPermissionBundle(source, viewSource)
        } else null
    }

    fun dispatchBundle(bundle: NotificationPermissionBundle) {
        // The check runs again at dispatch time. If the permission was granted after the bundle
        // was created, the flow ends with Completed for its viewSource and no prompt is posted.
        if (needsPermissionRequest()) {
            bundleChannel.postValue(bundle)
        } else {
            outcomeChannel.postValue(NotificationPermissionFlowOutcome.Completed(bundle.viewSource))
        }
    }

    private fun needsPermissionRequest(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        } else {
            !utilities.areNotificationsEnabled()
        }
    }

}
