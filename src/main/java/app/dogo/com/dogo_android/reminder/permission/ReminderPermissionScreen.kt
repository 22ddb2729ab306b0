/*
 * Describes how the reminder permission dialog is opened. It builds a new
 * ReminderPermissionFragment, types its callback results as ReminderPermissionResult and tracks
 * the daily reminder screen without parameters.
 */
package app.dogo.com.dogo_android.reminder.permission

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize

@Parcelize
class ReminderPermissionScreen : AppDialogWithCallbackScreen<ReminderPermissionScreen.ReminderPermissionResult>() {

    /**
     * CANCEL covers the cancel button, a dismissed dialog and the redirect to settings.
     */
    enum class ReminderPermissionResult {
        CANCEL, REQUEST_PERMISSIONS
    }

    override fun createFragment(): Fragment = ReminderPermissionFragment()

    override fun createTrackingParameters(): TrackingParameters = AnalyticsEvents.dailyReminderScreen.noParams()

}
