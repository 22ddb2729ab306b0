package app.dogo.com.dogo_android.survey_v2.ui.landing

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2
import app.dogo.com.dogo_android.survey_v2.ui.BaseSurveyAppScreen
import kotlinx.parcelize.Parcelize

/**
 * Start of a survey: its fragment loads the survey graph and opens the first content screen (or
 * ends the survey when the graph has none).
 */
@Parcelize
class SurveyLandingScreen(
    val session: SurveySessionV2,
) : BaseSurveyAppScreen() {
    override fun createFragment(): Fragment = SurveyLandingFragment()
}
