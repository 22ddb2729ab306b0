/*
 * Parcelable navigation key for the course dashboard that carries an optional deep-link
 * destination, always opens full screen, creates CourseDashboardFragment and is tracked as the
 * trainingDashboard event without parameters.
 */
package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.deeplink.CourseFlowDestination
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseDashboardScreen(
    val destination: CourseFlowDestination? = null
) : TrackedScreenKey() {
    override val forceFullScreen: Boolean
        get() = true
    /**
     * Returns a new key that carries only the given destination, even when it is null.
     */
    fun with(destination: CourseFlowDestination?): CourseDashboardScreen =
        CourseDashboardScreen(destination = destination)

    override fun createFragment(): Fragment = CourseDashboardFragment()

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.trainingDashboard.noParams()
    }
}
