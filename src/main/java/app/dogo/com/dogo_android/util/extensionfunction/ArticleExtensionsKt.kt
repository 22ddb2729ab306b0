package app.dogo.com.dogo_android.util.extensionfunction

import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.library.articles.transition.ArticleTransitionScreen

/*
 * Opening an article by its id: the transition screen loads the article and then shows it. The
 * article returns to the screen shown now.
 */

fun FragmentActivity.openArticle(articleId: String, source: String? = null) {
    val returnTag = supportFragmentManager.fragments.lastOrNull { it.isVisible }?.tag.orEmpty()
    openScreen(ArticleTransitionScreen(articleId = articleId, source = source ?: returnTag, fragmentReturnTag = returnTag))
}

fun FragmentActivity.showArticle(articleId: String) = openArticle(articleId)
