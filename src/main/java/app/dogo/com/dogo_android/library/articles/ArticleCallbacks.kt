package app.dogo.com.dogo_android.library.articles

import app.dogo.com.dogo_android.repository.domain.Article

/**
 * Callbacks of article cards shown outside the library.
 */
interface ArticleCallbacks {
    interface ArticleCallback {
        fun openArticle(article: Article)
    }
}
