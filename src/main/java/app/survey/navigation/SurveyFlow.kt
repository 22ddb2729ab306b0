/*
 * Declares survey navigation: finishing to the follow-up screen, stepping to the next survey
 * screen, and an optional survey scope.
 */
package app.survey.navigation

import app.onboarding.SurveyScreen
import app.onboarding.SurveySession
import app.scope.KoinScope

interface SurveyFlow {

    fun start(session: SurveySession)

    val surveyScope: KoinScope?

    fun navigateToNextScreen(nextScreen: SurveyScreen, session: SurveySession)


}
