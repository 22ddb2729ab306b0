/*
 * Assembles a favorites section from three sources, called one after another in a single suspend
 * function: favorite articles from the article repository, favorite tricks sorted by name, and the
 * lock-icon flag from remote config.
 */
package app.dogo.com.dogo_android.progress.myfavorites

import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor
import app.tricks.TrickItem

class MyFavoritesSectionInteractor(
    private val articlesRepository: ArticleRepository,
    private val getTrickItemInteractor: GetTrickItemInteractor,
    private val remoteConfigService: RemoteConfigReader,
) {
    suspend fun getMyFavorites(): MyFavoritesSection {
        val articles = articlesRepository.getMyArticles(listOf(ArticleRepository.ArticleFilterOption.FAVORITE))
        val tricks =
            getTrickItemInteractor.getFavoriteTricks().sortedWith(TrickNameComparator())
        val showLockIcon = remoteConfigService.isSubscriptionShowLockIcon()

        return MyFavoritesSection(
            showLockIcon = showLockIcon,
            articles = articles,
            tricks = tricks,
        )
    }

    private class TrickNameComparator : Comparator<TrickItem> {
        override fun compare(
            o1: TrickItem,
            o2: TrickItem,
        ): Int {
            // Ascending natural order of the content name; for example, "Sit" sorts before "Spin".
            return compareValues(o1.content.name, o2.content.name)
        }
    }
}
