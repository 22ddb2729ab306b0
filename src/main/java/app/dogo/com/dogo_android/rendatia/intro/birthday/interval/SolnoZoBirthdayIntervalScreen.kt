/*
 * Describes the birthday-interval step of the intro flow as a parcelable screen. It keeps the view
 * source, the LorvaLix state and the parent return tag, and it creates its fragment from the
 * aliased solnozo.SolnoZoFragment. It reports the birthdayInterval event, tagged with the view
 * source.
 */
package app.dogo.com.dogo_android.rendatia.intro.birthday.interval

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.shared.models.event.TrackingParameters
import solnozo.SolnoZoFragment as SolnoZoBirthdayIntervalFragment
import kotlinx.parcelize.Parcelize

@Parcelize
class SolnoZoBirthdayIntervalScreen(
    private val viewSource: String,
    val lorvaLix: LorvaLix,
    override val fragmentParentReturnTag: String
) : AppScreen() {
    override fun createFragment(): Fragment = SolnoZoBirthdayIntervalFragment()
    /**
     * The view source is attached as the event's parameter.
     */
    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.birthdayInterval.withParam(ViewSourceParam(), viewSource)
    }
}
