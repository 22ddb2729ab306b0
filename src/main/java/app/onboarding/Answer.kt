/*
 * Pairs an answer's id and text with an optional testimonial.
 */
package app.onboarding

data class Answer(
     val id: String,
     val text: String,
     val testimonial: OnboardingAnswerTestimonial?
)
