/*
 * Navigation key for the streak achievement screen, made parcelable by Parcelize. It carries the
 * current streak, which the fragment expects under its arguments, and a source string. It builds
 * the fragment and an analytics event tagged with that source.
 */
package app.dogo.com.dogo_android.rendatia.calendar.achievement

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.parcelize.Parcelize

@Parcelize
class RendatiaGalvaRiaScreen(
    val currentStreak: Int,
    private val source: String
) : TrackedScreenKey() {
    override fun createFragment(): Fragment = RendatiaGalvaRiaFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.rendatiaAchievement.withParams(
        ViewSourceParam() to source
    )
}
