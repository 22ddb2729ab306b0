/*
 * Describes a parcelable navigation screen that always opens a new TrackingDashboardFragment in
 * full screen and reports a tracking-tab screen event to analytics.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui

import android.os.Parcelable
import androidx.fragment.app.Fragment
import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.deeplink.TrackingTabDestination
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackingDashboardScreen(val destination: TrackingTabDestination? = null): AppScreen(), Parcelable {
    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment = TrackingDashboardFragment()

    override fun createTrackingParameters(): TrackingParameters? {
        return ScreenEvent(AnalyticsEvents.trackingTab).toTrackingParameters()
    }
}
