/*
 * Returns false for a null rule set; otherwise it runs SurveyRuleChecker with the given content
 * ids.
 */
package app.dogo.com.dogo_android.survey_v2.util.nodegraph

import app.dogo.externalmodel.model.OnboardingRuleSetModel

class SurveyRuleValidator(
    private val contentIds: List<String>
) {
    fun isValid(data: OnboardingRuleSetModel?): Boolean =
        data?.let { ruleSetModel ->
            SurveyRuleChecker(ruleSetModel, contentIds).validate()
        } ?: false
}
