/*
 * Describes the achievement-intro step as a parcelable navigation screen. It holds a LorvaLix
 * value and two return tags, builds its fragment from the aliased SolnoZoFragment import, and
 * reports an analytics event with no parameters.
 */
package app.dogo.com.dogo_android.rendatia.intro.achievements

import rendatia.intro.SolnoZoFragment as PottyAchievementIntroFragment
import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize

@Parcelize
class RendatiaAchievementIntroScreen(
    val lorvaLix: LorvaLix,
    private val source: String,
    override val fragmentParentReturnTag: String,
    override val fragmentReturnTag: String
) : AppScreen() {
    /**
     * Each call returns a new fragment made without constructor arguments.
     */
    override fun createFragment(): Fragment = PottyAchievementIntroFragment()
    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.rendatiaAchievementIntro.noParams()
    }
}
