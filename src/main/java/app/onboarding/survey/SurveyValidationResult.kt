/*
 * Outcome of validating input: valid, or invalid with an optional error resource.
 */
package app.onboarding.survey

sealed class SurveyValidationResult {
    data class InvalidResult(
        val errorStringRes: Int?,
    ) : SurveyValidationResult()

    object ValidResult : SurveyValidationResult()
}
