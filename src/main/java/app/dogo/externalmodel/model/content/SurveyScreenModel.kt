/*
 * Holds the content of one survey screen as plain data: its texts, images, button labels and
 * answer choices, with nested answer and testimonial records. Every property in all four classes
 * is nullable and defaults to null, so any subset can be set and the rest left empty.
 */
package app.dogo.externalmodel.model.content

/**
 * Related answers and testimonials appear both as object lists and as id lists; this class does
 * not check that the two agree.
 */
data class SurveyScreenModel(
    val id: String? = null,
    val type: String? = null,
    val titleImageUrl: String? = null,
    val topTitle: String? = null,
    val topSubtext: String? = null,
    val questionId: String? = null,
    val descriptionList: List<String>? = null,
    val localisedImageUrl: String? = null,
    val bottomTitle: String? = null,
    val bottomSubtext: String? = null,
    val primaryButtonLabel: String? = null,
    val secondaryButtonLabel: String? = null,
    val answers: List<Answer>? = null,
    val testimonials: List<Testimonial>? = null,
    val locale: String? = null,
    val updatedAt: Long? = null,
    val contentfulId: String? = null,
    val answerIds: List<String>? = null,
    val testimonialIds: List<String>? = null,
    val localisedImage: String? = null,
    val enableAnswerTestimonials: Boolean? = null
) {
    /**
     * An answer can hold its testimonial as a nested object, as an id, or both, and nothing here
     * requires either one.
     */
    data class Answer(
        val id: String? = null,
        val text: String? = null,
        val testimonial: OnboardingAnswerTestimonial? = null,
        val testimonialId: String? = null,
        val locale: String? = null,
        val updatedAt: Long? = null,
        val contentfulId: String? = null
    )

    data class Testimonial(
        val id: String? = null,
        val name: String? = null,
        val avatarUrl: String? = null,
        val text: String? = null,
        val locale: String? = null,
        val updatedAt: Long? = null,
        val contentfulId: String? = null
    )

    /**
     * Unlike Testimonial, this type has a fact and an author name instead of a name and avatar.
     */
    data class OnboardingAnswerTestimonial(
        val id: String? = null,
        val fact: String? = null,
        val testimonial: String? = null,
        val authorName: String? = null,
        val locale: String? = null,
        val updatedAt: Long? = null,
        val contentfulId: String? = null
    )
}
