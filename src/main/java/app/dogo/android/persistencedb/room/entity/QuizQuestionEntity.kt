/*
 * Stores a parcelable, localized quiz question in Room, with its answer choices and the position
 * of the correct one.
 */
package app.dogo.android.persistencedb.room.entity

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * The key defaults to locale + "_" + quizQuestionId; with answers ["a", "b"], a correctAnswerIndex
 * of 1 marks "b".
 */
@Parcelize
@Entity(primaryKeys = ["locale_quizQuestionId"])
data class QuizQuestionEntity(
    val quizQuestionId: String,
    val question: String,
    val image: String?,
    val answers: List<String>,
    val correctAnswerIndex: Int,
    val updatedAt: Long,
    val locale: String,
    val locale_quizQuestionId: String = locale + "_" + quizQuestionId,
) : Parcelable
