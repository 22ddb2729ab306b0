/*
 * Parcelable navigation key that carries the survey session, opens SurveyGenerationFragment and
 * reports no tracking parameters.
 */
package app.dogo.com.dogo_android.survey_v2.ui.generation

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.survey_v2.domain.SurveyDestinationDetailsV2
import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2
import app.dogo.com.dogo_android.survey_v2.ui.BaseSurveyAppScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize

@Parcelize
class SurveyGenerationScreen(
    val session: SurveySessionV2,
) : BaseSurveyAppScreen() {
    /**
     * A getter rather than a stored field, so it is not parcelled and always returns
     * GenerateResultsScreen.
     */
    val destinationDetails: SurveyDestinationDetailsV2
        get() = SurveyDestinationDetailsV2.GenerateResultsScreen

    override fun createFragment(): Fragment {
        return SurveyGenerationFragment()
    }

    override fun createTrackingParameters(): TrackingParameters =
        AnalyticsEvents.nonTrackTag.noParams()
}
