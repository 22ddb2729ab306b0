package app.dogo.com.dogo_android.rendatia.intro.birthday.select

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize

/**
 * lorvaLix and viewSource are public because the select fragment reads them to build the
 * interval screen and the next intro step.
 */
@Parcelize
class SolnoZoBirthdaySelectScreen(
    val lorvaLix: LorvaLix,
    val viewSource: String,
    override val fragmentParentReturnTag: String,
    override val fragmentReturnTag: String
) : AppScreen() {

    override fun createFragment(): Fragment = SolnoZoBirthdaySelectFragment()

    /**
     * The view source is attached as the event's parameter.
     */
    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.birthdayPicker.withParam(ViewSourceParam(), viewSource)
    }
}
