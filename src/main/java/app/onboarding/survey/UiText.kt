/*
 * Display text as a literal string or resource id, optionally formatted.
 */
package app.onboarding.survey

sealed class UiText {
    data class StringValue(val value: String) : UiText()
    data class StringRes(val res: Int) : UiText()
    data class FormattedStringRes(val res: Int, val formatArg: String) : UiText()
}
