package app.dogo.com.dogo_android.repository.local

/**
 * The article store is [ArticleRepository].
 */
typealias ArticlesRepository = ArticleRepository
