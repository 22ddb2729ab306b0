/*
 * Stores a parcelable, localized quiz row in Room, keyed by one column that joins locale and quiz
 * ID.
 */
package app.dogo.android.persistencedb.room.entity

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * The key defaults to locale + "_" + quizId, so locale "de" with quizId "q1" gives "de_q1".
 */
@Parcelize
@Entity(primaryKeys = ["locale_quizId"])
data class QuizEntity(
    val quizId: String,
    val name: String,
    val image: String?,
    val videoId: String?,
    val articleId: String,
    val updatedAt: Long,
    val locale: String,
    val locale_quizId: String = locale + "_" + quizId,
) : Parcelable
