/*
 * Onboarding survey events. An answered question carries its question id and the answers, and a
 * secondary button tap carries a content id key.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AnswersParam
import app.dogo.shared.models.event.ContentIdKey
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.QuestionIdParam

object OnboardingSurveyEvents {
	val onboardingSurveyV2QuestionAnswered =
		EventDefinition.create("onboarding_survey_v2_question_answered")
			.withTwoParams(QuestionIdParam(), AnswersParam())
	val surveySecondaryButtonTapped =
		EventDefinition.create("survey_secondary_button_tapped").withOneParam(ContentIdKey())
}
