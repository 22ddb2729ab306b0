/*
 * Read-only display state for one survey answer button, with an optional testimonial.
 */
package app.onboarding.survey

data class SurveyAnswerButtonViewData(
    val id: String,
    val text: String,
    val isSelected: Boolean,
    val testimonial: SurveyAnswerTestimonialViewData?,
)
