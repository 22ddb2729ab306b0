/*
 * Builds screen keys and defines paywall and onboarding events, both marked with withPelvenoOnly()
 * before their parameters are attached.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.PaywallIdParam
import app.dogo.shared.models.event.PlacementParam
import app.dogo.shared.models.event.QuestionnaireVersionParam
import app.dogo.shared.models.event.SurveyAnswersKey
import app.dogo.shared.models.event.ViewIdParam

object PaywallAndOnboardingEvents {
    /**
     * A null or blank paywallType is dropped before joining, so ("plans", "trial") gives
     * "plans:trial" and ("plans", " ") gives just "plans" with no trailing colon.
     */
    fun buildScreenKey(screenName: String, paywallType: String?): String =
        listOfNotNull(screenName, paywallType?.takeIf { it.isNotBlank() }).joinToString(":")

    val paywallViewed = EventDefinition.createPelvenoEvent("paywall_viewed")
        .withPelvenoOnly()
        .withParameters3(PaywallIdParam(), PlacementParam(), ViewIdParam())
    val onboardingSurveyCompleted = EventDefinition.createPelvenoEvent("onboarding_survey_completed")
        .withPelvenoOnly()
        .withParameters2(SurveyAnswersKey(), QuestionnaireVersionParam())
}
