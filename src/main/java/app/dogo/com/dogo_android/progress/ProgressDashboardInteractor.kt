/*
 * Builds a ProgressDashboard by reading the user, dog profile, tricks, articles, favorites and
 * remote config values in sequence. Each list is sorted by recency and capped before it goes into
 * the dashboard. Both trick lists share a single limit that comes from remote config. The favorite
 * article is taken from the same article query that feeds the articles card.
 */
package app.dogo.com.dogo_android.progress

import app.dogo.com.dogo_android.progress.myfavorites.MyFavoritesSection
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.LibrarySection
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.com.dogo_android.repository.domain.MyTricksSection
import app.dogo.com.dogo_android.repository.interactor.GetDogProfileInteractor
import app.dogo.com.dogo_android.repository.interactor.IsHelplineLockedInteractor
import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.repository.local.ArticleRepository.ArticleFilterOption
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor

class ProgressDashboardInteractor(
    private val userRepository: UserRepository,
    private val remoteConfigService: RemoteConfigReader,
    private val isHelplineLockedInteractor: IsHelplineLockedInteractor,
    private val getDogProfileInteractor: GetDogProfileInteractor,
    private val getTrickItemInteractor: GetTrickItemInteractor,
    private val articlesRepository: ArticleRepository
) {

    companion object

    /**
     * Loads the articles that have progress or are favorites, paired with the two article
     * categories; the dashboard filters this list again.
     */
    private suspend fun getMyArticlesSection(): LibrarySection.ArticleSection {
        val myArticles = articlesRepository.getMyArticles(
            listOf(ArticleFilterOption.HAS_PROGRESS, ArticleFilterOption.FAVORITE)
        )
        return LibrarySection.ArticleSection(
            articles = myArticles,
            categories = listOf(Article.Category.ARTICLE, Article.Category.SUPPLY_ARTICLES)
        )
    }

    /**
     * Steps run one after another, because the user id is needed for the dog profile. Any
     * exception from a repository or interactor propagates to the caller.
     */
    suspend fun getProgressDashboard(): ProgressDashboard {
        val userId = userRepository.getUserId()

        val dogProfile = getDogProfileInteractor.getDogProfile(userId)
        // This single cap limits both the my-tricks list and the favorite tricks list. A value of
        // 0 empties both, and a negative value makes take throw.
        val recentTricks = remoteConfigService.getRecentTricks().toInt()
        val myTricksSection = MyTricksSection(
            trickList = getTrickItemInteractor.getMyTricks()
                .sortedByDescending { it.lastViewedAtTimeMs }
                .take(recentTricks),
            dogProfile = dogProfile,
            showLockIcon = remoteConfigService.isSubscriptionShowLockIcon()
        )

        val articlesSection = getMyArticlesSection()
        // Unfinished articles first; read ones only when nothing is unfinished
        val articles = articlesSection.articles.filter { it.progressTags.contains(LibraryTag.ArticleTags.UNFINISHED) }
        .ifEmpty { articlesSection.articles.filter { it.progressTags.contains(LibraryTag.ArticleTags.READ) } }
        // Keeps the section's categories and replaces its articles with the three most recently
        // updated. For example, five unfinished articles give the newest three; no unfinished and
        // two read give both read ones.
        val myArticlesSection = articlesSection.copy (
            articles = articles.sortedByDescending { it.updatedTimeMs }.take(3)
        )

        // Uses the unfiltered article query, so a favorite that is neither unfinished nor read can
        // still appear here. Only the single newest favorite is kept.
        val fav1 = articlesSection.articles.filter { it.isFavorite }.sortedByDescending { it.updatedTimeMs }.take(1)
        // Favorite tricks are ordered by last view and capped by the same recentTricks limit.
        val fav2 = getTrickItemInteractor.getFavoriteTricks().sortedByDescending { it.lastViewedAtTimeMs }.take(recentTricks)
        val favoritesHandler = MyFavoritesSection(remoteConfigService.isSubscriptionShowLockIcon(), fav1, fav2)

        // The unlock helpline is shown exactly when the helpline is locked.
        val shouldShowHelpline = isHelplineLockedInteractor.isLocked()
        val cardsOrder = remoteConfigService.getProgressTabOrder()

        return ProgressDashboard(
            currentDogProfile = dogProfile,
            myTricksSection = myTricksSection,
            myArticlesSection = myArticlesSection,
            myFavoritesSection = favoritesHandler,
            shouldShowUnlockHelpline = shouldShowHelpline,
            cardsOrder = cardsOrder
        )
    }
}
