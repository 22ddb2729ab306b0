/*
 * Defines what survey screens use to move between steps and to finish the survey.
 */
package melroRa

import app.dogo.com.dogo_android.survey_v2.domain.SurveyDestinationDetailsV2
import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2
import org.koin.core.scope.Scope

interface SurveyFlow {
    /**
     * Returns the survey's dependency-injection scope, or null when none is available.
     */
    fun currentScope(): Scope?
    fun navigateTo(nextScreen: SurveyDestinationDetailsV2, session: SurveySessionV2)
    fun onSurveyFinished(session: SurveySessionV2)
}
