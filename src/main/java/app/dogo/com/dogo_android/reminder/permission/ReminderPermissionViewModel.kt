/*
 * Decides what the permission dialog does next and publishes that choice on actionEvent, which the
 * fragment observes. Cancelling emits NOTHING. Confirming logs an analytics event, then picks
 * either the in-app permission request or the system settings.
 */
package app.dogo.com.dogo_android.reminder.permission

import analytics.NewsletterEvents
import android.os.Build
import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import livedata.SingleLiveEvent

class ReminderPermissionViewModel(
    private val tracker: AnalyticsTracker,
    private val preferenceService: PreferenceService,
) : ViewModel() {

    enum class PermissionAction { NOTHING, OPEN_SETTINGS, TRIGGER_PERMISSION_REQUEST }

    val actionEvent = SingleLiveEvent<PermissionAction>()

    fun cancelPermission() {
        actionEvent.value = PermissionAction.NOTHING
    }

    /**
     * Below API 33 (TIRAMISU) the result is always OPEN_SETTINGS. On 33 or later, a count of 0 or
     * 1 gives TRIGGER_PERMISSION_REQUEST, and a count of 2 or more gives OPEN_SETTINGS. The count
     * is only read here and never incremented.
     */
    fun requestPermission() {
        tracker.trackEvent(NewsletterEvents.permissionRequested())
        val notificationRequestCount = preferenceService.permissionRequestCount()
        // After two requests the user is sent to the system settings instead
        val action = if (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || notificationRequestCount >= 2
        ) {
            PermissionAction.OPEN_SETTINGS
        } else {
            PermissionAction.TRIGGER_PERMISSION_REQUEST
        }

        actionEvent.value = action
    }

    companion object
}
