/*
 * Defines a closed set of dashboard actions: a reminder click carrying two ids, or Empty.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui

sealed class TrackingDashboardAction {
    data class ReminderClicked(val typeId: String, val reminderId: String) : TrackingDashboardAction()
    object Empty : TrackingDashboardAction()
}
