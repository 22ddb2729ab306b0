/*
 * Describes how the reminder list is opened. It carries the source that opened it, creates
 * MelnoVioListFragment and reports that source as the view-source parameter in analytics.
 */
package app.dogo.com.dogo_android.reminder.rendatia

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelnoVioListScreen(val screenSource: String) : AppScreen() {
    override fun createFragment(): Fragment = MelnoVioListFragment()

    override fun createTrackingParameters(): TrackingParameters = AnalyticsEvents.rendatiaRemindersList.withParams(
        ViewSourceParam() to screenSource
    )
}
