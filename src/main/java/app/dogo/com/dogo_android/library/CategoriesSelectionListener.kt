/*
 * Callback for a chosen set of article categories, which also receives the article-category list
 * callbacks.
 */
package app.dogo.com.dogo_android.library

import app.dogo.com.dogo_android.library.articles.ArticleListContract
import app.dogo.com.dogo_android.repository.domain.Article

interface CategoriesSelectionListener : ArticleListContract.ArticleCategoryListener {

    fun onCategoriesSelected(categories: List<Article.Category>)
}
