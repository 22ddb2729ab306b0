/*
 * Declares the quiz reads and writes that Room implements for quizzes, their questions and the two
 * link tables keyed by locale_quizId.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import app.dogo.android.persistencedb.room.entity.QuizEntity
import app.dogo.android.persistencedb.room.entity.QuizQuestionEntity
import app.dogo.android.persistencedb.room.relations.QuizFullEntity
import zalrelix.QuizWithArticleKey
import zalrelix.QuizWithQuestionKey

/**
 * The quizzes of the content database, their questions and article links; [QuizDaoImpl] runs them.
 */
@Dao
abstract class QuizDao(db: RoomDatabase) {
    /**
     * REPLACE deletes a stored row whose key clashes with a new one and inserts the new row, so
     * rewriting a quiz does not fail on a duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertQuizzes(vararg quizzes: QuizEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertQuizQuestions(vararg quizQuestions: QuizQuestionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertQuizWithArticles(vararg links: QuizWithArticleKey)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertQuizWithQuestions(vararg links: QuizWithQuestionKey)

    @Delete
    abstract suspend fun deleteQuizWithArticles(vararg links: QuizWithArticleKey)

    @Delete
    abstract suspend fun deleteQuizWithQuestions(vararg links: QuizWithQuestionKey)

    @Transaction
    @Query("SELECT * FROM QuizEntity WHERE locale = :locale")
    abstract suspend fun getQuizzesWithDetails(locale: String): List<QuizFullEntity>

    /**
     * Gives the newest updatedAt across all locales, or null when the table is empty.
     */
    @Query("SELECT updatedAt FROM QuizEntity ORDER BY updatedAt DESC LIMIT 1")
    abstract suspend fun getLatestQuizUpdatedAt(): Long?

    @Query("SELECT * FROM QuizWithArticle WHERE locale_quizId = :locale_quizId")
    abstract suspend fun getQuizWithArticleLinks(locale_quizId: String): List<QuizWithArticleKey>

    @Query("SELECT * FROM QuizWithQuestion WHERE locale_quizId = :locale_quizId")
    abstract suspend fun getQuizWithQuestionLinks(locale_quizId: String): List<QuizWithQuestionKey>
}
