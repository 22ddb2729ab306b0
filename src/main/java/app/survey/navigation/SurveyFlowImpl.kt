/*
 * Maps survey steps to screen keys through a delegated ScreenNavigator. It ends a survey by
 * closing the survey scope and moving to the session's follow-up screen.
 */
package app.survey.navigation

import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyContentScreen
import app.dogo.com.dogo_android.survey_v2.ui.generation.GenerationScreen
import app.dogo.com.dogo_android.survey_v2.ui.landing.LandingScreen
import app.dogo.com.dogo_android.util.ScreenNavigator
import app.onboarding.SurveyScreen
import app.onboarding.SurveySession
import app.scope.KoinScope

internal class SurveyFlowImpl(
    private val simpleNavigator: ScreenNavigator,
) : SurveyFlow, ScreenNavigator by simpleNavigator {

    /**
     * The scope is looked up again on each read by a fixed id, and the safe call in start skips
     * closing it when it is null.
     */
    override val surveyScope: KoinScope?
        get() = scopeProvider.getScope("SURVEY_SCOPE_ID")

    override fun start(session: SurveySession) {
        // Close any existing survey scope before returning to the parent screen
        surveyScope?.close()
        // start does not open the survey: it dismisses the dialog tagged with the parent return
        // tag, then navigates to postSurveyScreen.
        dismissDialog(session.fragmentParentReturnTag)
        navigateTo(session.postSurveyScreen)
    }

    override fun navigateToNextScreen(nextScreen: SurveyScreen, session: SurveySession) {
        when (nextScreen) {
            is SurveyScreen.ContentScreen ->
                navigateTo(
                    appScreen = SurveyContentScreen(
                        surveyScreen = nextScreen,
                        surveySession = session,
                        fragmentReturnOnAnswerTag = nextScreen.fragmentReturnTag
                    )
                )

            // Completed returns to the landing screen and Dismissed goes to the generation screen,
            // and both carry the same session.
            SurveyScreen.Completed -> navigateTo(
                appScreen = LandingScreen(
                    surveySession = session
                )
            )

            SurveyScreen.Dismissed -> navigateTo(
                appScreen = GenerationScreen(
                    surveySession = session
                )
            )
        }
    }
}
