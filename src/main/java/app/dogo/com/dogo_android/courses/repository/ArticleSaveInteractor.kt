package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.repository.local.UserRepository

class ArticleSaveInteractor(
    private val articleRepository: ArticleRepository,
    private val courseRepository: CourseRepository,
    private val userRepository: UserRepository,
) {
    suspend fun saveScrollProgress(articleId: String, scrollPercentage: Float) {
        articleRepository.saveArticleProgress(articleId, scrollPercentage)
    }

    /**
     * Resolves the current user's dog once, so the read mark and the course update apply to the
     * same dog (both repositories key them by dog id).
     */
    suspend fun saveReadArticle(articleId: String) {
        val userId = userRepository.getUserId()
        val article = articleRepository.saveArticleRead(userId, articleId)
        // Articles with no linked courses are only marked read.
        if (article.courses != null) {
            courseRepository.saveCourseProgress(userId, article.courses!!)
        }
    }
}
