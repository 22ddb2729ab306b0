/*
 * Builds QuizItem lists for the current app locale by combining quiz entities from the database,
 * articles from the article repository and answers supplied by the caller. It also forwards answer
 * saves to the API. Database results are kept in an owned cache under the locale code and reused
 * from there until a miss.
 */
package app.dogo.com.dogo_android.quizv2.repository

import api.ApiService
import app.dogo.android.persistencedb.room.dao.QuizDao
import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.OwnedCache
import app.dogo.externalmodel.model.responses.CoursesResponse
import app.dogo.android.persistencedb.room.relations.QuizFullEntity

class QuizRepository(
        private val quizEntityDao: QuizDao,
        private val preferenceService: PreferenceService,
        private val dogoApiClient: ApiService,
        private val articlesRepository: ArticleRepository
) {
    // Keyed by the current locale code
    private val entityCache = OwnedCache<List<QuizFullEntity>>()

    /**
     * Recomputed on every access, so after the app locale changes the next lookup uses the new
     * two-letter code.
     */
    private val cacheKey
        get() = LocaleMapper.toTwoDigitCode(preferenceService.getAppLocale())

    /**
     * On a cache miss, the locale's entities are read from the DAO and stored under the same key
     * before being returned.
     */
    private suspend fun getEntities() =
            entityCache.getOwned(cacheKey) ?: quizEntityDao.getQuizzesWithDetails(cacheKey).also {
                entityCache.setOwned(cacheKey, it)
            }

    /**
     * answers maps a quiz id to a map of question id to answer value. A quiz missing from it gets
     * an empty map, so all of its questions count as unanswered.
     */
    suspend fun getQuizzes(answers: Map<String, Map<String, Long>>): List<QuizItem> {
        val articles = articlesRepository.getAllArticles(emptyMap())
        return getEntities().map {
            val quiz = it.quiz
            val quizQuestions = it.questions
            val answeredQuestions = answers[it.quiz.quizId] ?: emptyMap()
            // first throws NoSuchElementException when no loaded article has the quiz's article
            // id, which fails the whole call.
            val article = articles.first { article ->
                article.articleId == it.article.article.articleId
            }
            QuizItem(quiz, quizQuestions, answeredQuestions, article)
        }
    }

    /**
     * Returns the server's course response unchanged for the caller to store.
     */
    suspend fun saveQuizAnswer(dogId: String, quizId: String, questionId: String): CoursesResponse =
            dogoApiClient.saveQuizAnswer(dogId, questionId, quizId)
}
