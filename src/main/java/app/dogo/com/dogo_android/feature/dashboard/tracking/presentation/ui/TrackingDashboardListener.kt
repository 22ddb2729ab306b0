/*
 * Declares two no-argument callbacks, refresh and dismiss, for the tracking dashboard.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui

interface TrackingDashboardListener {
    fun refresh()
    fun dismiss()
}
