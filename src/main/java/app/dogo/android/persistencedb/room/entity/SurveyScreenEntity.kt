/*
 * Models one survey screen for one locale as a Parcelable, with locale_id defaulting to locale, an
 * underscore and id, e.g. "en_s1". Many fields are nullable, and the require accessors return a
 * field or throw MissingFieldException naming the screen id, type and field.
 */
package app.dogo.android.persistencedb.room.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SurveyScreenEntity(
    val id: String,
    val type: String,
    val titleImageUrl: String?,
    val topTitle: String,
    val topSubtext: String?,
    val questionId: String?,
    val descriptionList: List<String>?,
    val localisedImageUrl: String?,
    val bottomTitle: String?,
    val bottomSubtext: String?,
    val primaryButtonLabel: String?,
    val secondaryButtonLabel: String?,
    val testimonials: List<Testimonial>?,
    val answers: List<Answer>?,
    val updatedAt: Long,
    val locale: String,
    val locale_id: String = "${locale}_$id",
) : Parcelable {

    /**
     * The message is fixed when the exception is built from the screen id, screen type and missing
     * field name.
     */
    class MissingFieldException(contentId: String, contentType: String, fieldId: String) : Exception() {
        override val message: String =
            "Field $fieldId missing for content $contentId of type $contentType"
    }

    /**
     * Every require accessor goes through here; the T : Any bound makes the result non-null, and a
     * null field throws with this screen's id and type.
     */
    private fun <T : Any> requireField(field: T?, fieldId: String): T =
        field ?: throw MissingFieldException(id, type, fieldId)

    @Parcelize
    data class OnboardingAnswerTestimonial(
        val id: String,
        val fact: String,
        val testimonial: String,
        val authorName: String,
    ) : Parcelable

    /**
     * The testimonial defaults to null, so an answer can be built without one.
     */
    @Parcelize
    data class Answer(
        val id: String,
        val text: String,
        val testimonial: OnboardingAnswerTestimonial? = null,
    ) : Parcelable

    @Parcelize
    data class Testimonial(
        val id: String,
        val name: String,
        val avatarUrl: String,
        val text: String,
    ) : Parcelable

    fun requireBottomTitle(): String {
        return requireField(bottomTitle, "bottomTitle")
    }

    fun requireAnswers(): List<Answer> {
        return requireField(answers, "answers")
    }

    /**
     * Like requireBottomTitle and requireAnswers, this throws instead of returning null.
     */
    fun requireQuestionId(): String {
        return requireField(questionId, "questionId")
    }
}
