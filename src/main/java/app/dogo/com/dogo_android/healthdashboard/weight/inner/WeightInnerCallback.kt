/*
 * Declares the actions the weight inner screen forwards to its host, on top of article-category
 * selection.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import app.dogo.com.dogo_android.library.articles.ArticleListContract

interface WeightInnerCallback : ArticleListContract.ArticleCategoryListener {

    fun onAddWeightClicked()

    fun onRetryClicked()

    fun onEventClicked(eventTimeMs: Long, weight: Double)

    fun onOpenWeightHistory()

}
