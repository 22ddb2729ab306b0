/*
 * Firestore answer record; all-default fields allow no-arg deserialization, and unknown fields are
 * ignored.
 */
package app.dogo.com.dogo_android.model.survey

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class SurveyAnswerModel (
    val id: String = "",
    val locale: String = "",
    val text: String = "",
    val updatedAt: Long = 0L
)
