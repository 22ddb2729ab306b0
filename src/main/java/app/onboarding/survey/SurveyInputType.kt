/*
 * Describes each kind of survey input with the validation rules it must meet, each rule pairing a
 * condition with an optional error string resource.
 */
package app.onboarding.survey

sealed class SurveyInputType {
    /**
     * maxLength is optional, so text input may have no upper bound.
     */
    data class TextInput(
        val minLength: SurveyQuestionValidationRule<Int>,
        val maxLength: SurveyQuestionValidationRule<Int>? = null,
    ) : SurveyInputType()

    data class SelectionInput(
        val minSelection: SurveyQuestionValidationRule<Int>,
    ) : SurveyInputType()

    data class CheckedInput(
        val checked: SurveyQuestionValidationRule<Boolean>,
    ) : SurveyInputType()

    data class DateInput(
        val maxDate: SurveyQuestionValidationRule<SurveyDate>,
    ) : SurveyInputType()
}
