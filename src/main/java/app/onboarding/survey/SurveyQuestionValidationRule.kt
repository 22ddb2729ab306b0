/*
 * Pairs a typed validation condition with an optional error string resource id.
 */
package app.onboarding.survey

data class SurveyQuestionValidationRule<T>(
    val condition: T,
    val errorStringRes: Int?,
)
