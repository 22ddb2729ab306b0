/*
 * Firestore question record with nested answers; defaults allow no-arg deserialization, and
 * unknown fields are skipped.
 */
package app.dogo.com.dogo_android.model.survey

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class SurveyQuestionModel (
    val answers: List<SurveyAnswerModel> = emptyList(),
    val id: String = "",
    val locale: String = "",
    val text: String = "",
    val updatedAt: Long = 0L
)
