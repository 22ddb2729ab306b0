package app.dogo.com.dogo_android.rendatia.intro.birthday.interval

import analytics.Analytics
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import solnozo.SolnoZoFragment as SolnoZoBirthdayIntervalFragment
import kotlinx.parcelize.Parcelize

/**
 * Built by the birthday select fragment when it hands over. It gets that screen's intro data,
 * source and parent tag, so this branch returns to the same place.
 */
@Parcelize
class SolnoZoBirthdayIntervalScreen(
    private val viewSource: String,
    val lorvaLix: LorvaLix,
    override val fragmentParentReturnTag: String
) : AppScreen() {
    override fun createFragment(): Fragment = SolnoZoBirthdayIntervalFragment()
    /**
     * The view source is attached alongside a default ArticleParams.
     */
    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.birthdayIntervalIntro().withArticle(ArticleParams(), viewSource)
    }
}
