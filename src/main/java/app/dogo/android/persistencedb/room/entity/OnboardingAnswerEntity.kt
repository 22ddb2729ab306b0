/*
 * Room row holding one onboarding answer's text for one locale.
 */
package app.dogo.android.persistencedb.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity (
    tableName = "answers",
    indices = [
        Index(value = ["locale"]),
        Index(value = ["locale_answerId"], unique = true)
    ]
)
/**
 * Key defaults to locale and answerId joined by an underscore, so "en" and "a1" give "en_a1";
 * copy() keeps the old key unless it is passed.
 */
data class OnboardingAnswerEntity(
    val answerId: String,
    val text: String,
    val updatedAt: Long,
    val locale: String,

    @PrimaryKey
    val locale_answerId: String = "${locale}_$answerId"
)
