/*
 * Read-only text of a testimonial that a survey answer button can carry.
 */
package app.onboarding.survey

data class SurveyAnswerTestimonialViewData(
    val id: String,
    val fact: String,
    val testimonial: String,
    val authorName: String,
)
