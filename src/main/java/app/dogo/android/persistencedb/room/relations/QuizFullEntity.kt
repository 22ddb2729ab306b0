/*
 * Loads a quiz with the question rows whose quiz_id equals its id and the article whose id equals
 * its related_article_id.
 */
package app.dogo.android.persistencedb.room.relations

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import app.dogo.android.persistencedb.room.entity.QuizEntity
import app.dogo.android.persistencedb.room.entity.QuizQuestionEntity
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling; the nested article uses its own handwritten format.
 */
@Parcelize
data class QuizFullEntity(
    @Embedded
    val quiz: QuizEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "quiz_id"
    )
    val questions: List<QuizQuestionEntity>,

    @Relation(
        parentColumn = "related_article_id",
        entityColumn = "id"
    )
    val article: ArticleFullEntity,
) : Parcelable
