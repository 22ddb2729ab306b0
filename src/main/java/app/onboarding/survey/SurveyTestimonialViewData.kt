/*
 * Holds a testimonial's quote text, author name and author image URL.
 */
package app.onboarding.survey

data class SurveyTestimonialViewData(
    val text: String,
    val authorName: String,
    val authorImageUrl: String
)
