package app.dogo.com.dogo_android.library.articles.details

import app.dogo.com.dogo_android.ads.AdEventListener
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewListener
import screen.ScreenListener

/**
 * Declares no members of its own and only joins the screen, trick overview and ads listeners into
 * one type.
 */
interface ArticleDetailsListener : ScreenListener, TrickOverviewListener, AdEventListener
