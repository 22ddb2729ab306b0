/*
 * Assembles the weight inner screen data by loading articles and weight events concurrently. It
 * then combines them with the card order from remote config and the device's weight unit. Articles
 * are fetched across all filter options and narrowed to the ids named in remote config.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.repository.local.ArticlesRepository
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.ReminderStore
import app.dogo.com.dogo_android.service.RemoteConfigReader
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class WeightInnerScreenInteractor(
        private val articlesRepository: ArticlesRepository,
        private val weightRepository: ReminderStore,
        private val remoteConfigService: RemoteConfigReader,
        private val unitPreferenceRepository: DeviceUnitPreferenceRepository
) {
    private suspend fun getArticles(): List<Article> {
        val articlesString = remoteConfigService.getWeightInnerArticles()
        val articles = articlesRepository.getMyArticles(ArticleRepository.ArticleFilterOption.entries)

        // Keeps only articles whose id appears in the remote config value, in the order
        // getMyArticles returned them rather than the config's order.
        return articles.filter { articlesString.contains(it.articleId) }
    }

    suspend fun getWeightInnerScreenItem(forceRefresh: Boolean): WeightInnerScreenItem {
        return coroutineScope {
            // Both loads run in parallel inside coroutineScope, so a failure in either cancels the
            // other and is rethrown from this call.
            val articles = async { getArticles() }
            // forceRefresh reaches only the weight events; articles are loaded the same way either
            // way.
            val events = async { weightRepository.getEvents(forceRefresh).getWeightEvents() }
            awaitAll(articles, events)

            WeightInnerScreenItem(
                    articles = articles.await(),
                    weights = events.await(),
                    cardsOrder = remoteConfigService.getWeightInnerCardOrder(),
                    weightUnits = unitPreferenceRepository.getUnitPreferences().weightUnit
            )
        }
    }
}
