package app.dogo.com.dogo_android.survey_v2.util.nodegraph

import app.dogo.externalmodel.model.OnboardingRuleSetModel

/**
 * Every call builds a new checker over the same contentIds.
 */
class SurveyGraphValidator(private val contentIds: List<String>) {

    // returns false when no rule set is given
    fun validate(data: OnboardingRuleSetModel?): Boolean {
        return data?.let {
            SurveyGraphChecker(it, contentIds).isValid()
        } ?: false
    }

}
