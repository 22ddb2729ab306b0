/*
 * Actions the weight dashboard's cards and graph trigger, added to the article-opening callback.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import app.dogo.com.dogo_android.library.articles.ArticleCallbacks

interface WeightDashboardCallback : ArticleCallbacks.ArticleCallback {

    fun openHistory()

    fun openArticles()

    fun onEventSelected(eventTimeMs: Long, weight: Double)

    fun openEventForm()
}
