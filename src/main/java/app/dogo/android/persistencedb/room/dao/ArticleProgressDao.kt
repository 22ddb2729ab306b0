/*
 * Stores how far a user has read an article and reads back that user's reading progress.
 * addArticleProgress writes one row and then reloads the user's full list, all in one transaction,
 * so the returned list always includes the value just written.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import app.dogo.android.persistencedb.room.entity.ArticleProgressEntity

@Dao
interface ArticleProgressDao {
    /**
     * Inserts each row, or updates the stored row when its primary key already exists.
     */
    @Upsert
    suspend fun insertArticleProgress(progress: Array<ArticleProgressEntity>)

    @Transaction
    suspend fun addArticleProgress(
        articleId: String,
        userId: String,
        lastViewTime: Long,
        readPercentage: Float,
    ): MutableList<ArticleProgressEntity> {
        // The caller's lastViewTime is stored in the updatedAt column.
        insertArticleProgress(
            arrayOf(
                ArticleProgressEntity(
                    articleId = articleId,
                    userId = userId,
                    updatedAt = lastViewTime,
                    readPercentage = readPercentage,
                ),
            ),
        )
        // The list holds every article row for this user, not just the one written above.
        return getArticleProgress(userId)
    }

    @Query("select * from article_progress_table where user_id = :userId")
    suspend fun getArticleProgress(userId: String): MutableList<ArticleProgressEntity>
}
