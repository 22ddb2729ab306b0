/*
 * Contract for a view that shows article categories and also receives article clicks through the
 * inherited listener.
 */
package app.dogo.com.dogo_android.library

import app.dogo.com.dogo_android.library.articles.ArticleAdapter
import app.dogo.com.dogo_android.repository.domain.Article

interface LibraryCategoriesView : ArticleAdapter.ArticleClickListener
{
    fun showCategories(categories: List<Article.Category>)
}
