package app.trick.summary

import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback

/**
 * Adds article navigation and back handling on top of TrickOverviewCallback.
 */
interface ArticleView : TrickOverviewCallback {
    /** Opens article in [articleId]. */
    fun openArticle(articleId: String)

    fun onBackClick()

    /** Shows the trick's subtitle, from the top bar's info button. */
    fun onSubtitleClick(subtitle: String)
}
