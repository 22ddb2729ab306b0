/*
 * Drives navigation inside a survey by mapping each destination to its screen and passing the
 * session along with it. All other navigation calls go to the wrapped handler. Finishing closes
 * the survey scope, unwinds the back stack and then opens the follow-up screen.
 */
package melroRa

import app.dogo.com.dogo_android.survey_v2.domain.SurveyDestinationDetailsV2
import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyContentScreen
import app.dogo.com.dogo_android.survey_v2.ui.generation.SurveyGenerationScreen
import app.dogo.com.dogo_android.survey_v2.ui.landing.SurveyLandingScreen
import app.dogo.com.dogo_android.util.NavigationHandler
import org.koin.core.scope.Scope

class SurveyFlowNavigator(private val simpleNavigator: NavigationHandler): SurveyFlow, NavigationHandler by simpleNavigator {
    override fun navigateTo(nextScreen: SurveyDestinationDetailsV2, session: SurveySessionV2) {
        // A ContentScreen destination carries its own details and return tag. These are handed to
        // the content screen together with the session.
        when(nextScreen){
            SurveyDestinationDetailsV2.StartScreen -> navigateTo(SurveyLandingScreen(session = session))
            SurveyDestinationDetailsV2.GenerateResultsScreen -> navigateTo(SurveyGenerationScreen(session))
            is SurveyDestinationDetailsV2.ContentScreen -> navigateTo(appScreen = SurveyContentScreen(
                screenDetails = nextScreen,
                session = session,
                fragmentReturnTag = nextScreen.fragmentReturnTag
            ))
        }
    }

    override fun onSurveyFinished(session: SurveySessionV2) {
        // The scope is closed before the screens are left; if no scope exists under this id, the
        // safe call skips it.
        getScopeProvider().getScope("SURVEY_SCOPE_ID")?.close()
        // Pops back to the tag recorded when the survey was opened, then pushes the follow-up
        // screen on top.
        popBackStack(session.fragmentParentReturnTag)
        navigateTo(session.postSurveyScreen)
    }

    /**
     * Looks up the same scope id that onSurveyFinished closes.
     */
    override fun currentScope(): Scope? = getScopeProvider().getScope("SURVEY_SCOPE_ID")
}
