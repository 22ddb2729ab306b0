package app.dogo.com.dogo_android.library.articles.details

import app.dogo.com.dogo_android.ads.AdEventListener
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewListener
import screen.ScreenListener
import webview.WebViewListener

/**
 * Joins the screen, trick overview, ads and web content listeners into one type; a link tapped
 * in a classic article's text opens like any other link of the article.
 */
interface ArticleDetailsListener : ScreenListener, TrickOverviewListener, AdEventListener, WebViewListener {
    override fun onLinkClicked(url: String) = openUrl(url)

    override fun onPageFinished() {}
}
