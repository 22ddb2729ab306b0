/*
 * Room row holding one onboarding question's text and child id list for one locale.
 */
package app.dogo.android.persistencedb.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "questions",
    indices = [
        Index(value = ["locale_questionId"], unique = true)
    ]
)
/**
 * Key is locale_questionId, so "en" and "q1" give "en_q1", unique per language.
 */
data class OnboardingQuestionEntity(
    val questionId: String,
    val text: String,
    val updatedAt: Long,
    val locale: String,
    val childOrderList: List<String>,

    @PrimaryKey
    val locale_questionId: String = "${locale}_$questionId"
)
