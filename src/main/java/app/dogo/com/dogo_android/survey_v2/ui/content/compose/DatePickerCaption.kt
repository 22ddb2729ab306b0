/*
 * Pairs caption text with the colour resource id that is used to tint it.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

data class DatePickerCaption(
    val text: String,
    val color: Int
)
