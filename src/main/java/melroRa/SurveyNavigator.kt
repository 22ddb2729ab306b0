/*
 * Starts surveys for MelroRa callers. It wraps prefilled answers in a new onboarding session, puts
 * that session in a landing screen, and can navigate there through the wrapped handler. All other
 * navigation calls go to that handler.
 */
package melroRa

import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2
import app.dogo.com.dogo_android.survey_v2.ui.landing.SurveyLandingScreen
import app.dogo.com.dogo_android.util.NavigationHandler
import app.dogo.com.dogo_android.util.navigation.AppScreen

class SurveyNavigator(private val simpleNavigator: NavigationHandler): MelroRa, NavigationHandler by simpleNavigator {

    /**
     * The caller's return id becomes the session's parent return tag, which SurveyFlowNavigator
     * pops back to when the survey finishes. The survey type is always Onboarding and the
     * generation type is always DEFAULT.
     */
    override fun createLandingScreen(
        fragmentReturnId: String,
        postSurveyScreen: AppScreen,
        prefillAnswers: Map<String, List<String>>
    ): AppScreen = SurveyLandingScreen(
        session = SurveySessionV2(
            fragmentParentReturnTag = fragmentReturnId,
            postSurveyScreen = postSurveyScreen,
            answers = prefillAnswers,
            surveyType = SurveySessionV2.SurveyType.Onboarding,
            generationType = SurveySessionV2.GenerationType.DEFAULT
        )
    )
    /**
     * Builds the same screen as createLandingScreen and navigates to it at once.
     */
    override fun openSurvey(
        fragmentReturnId: String,
        postSurveyScreen: AppScreen,
        prefillAnswers: Map<String, List<String>>
    ) {
        navigateTo(
            createLandingScreen(
                fragmentReturnId, postSurveyScreen, prefillAnswers
            )
        )
    }
}
