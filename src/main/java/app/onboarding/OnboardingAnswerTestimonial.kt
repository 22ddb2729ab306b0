/*
 * Groups an id, a fact, testimonial text and an author name for an answer.
 */
package app.onboarding

data class OnboardingAnswerTestimonial(val id: String, val fact: String, val testimonial: String, val authorName: String)
