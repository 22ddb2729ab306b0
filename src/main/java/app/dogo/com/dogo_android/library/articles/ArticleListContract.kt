package app.dogo.com.dogo_android.library.articles

import app.dogo.com.dogo_android.repository.domain.Article

/**
 * Callbacks of article lists.
 */
interface ArticleListContract {
    /**
     * An article of the list was tapped. Lists call openArticle; a screen overrides either
     * openArticle or onArticleSelected.
     */
    interface ArticleCategoryListener : ArticleAdapter.ArticleClickListener {
        override fun openArticle(article: Article) = onArticleSelected(article)

        fun onArticleSelected(article: Article) {}
    }
}
