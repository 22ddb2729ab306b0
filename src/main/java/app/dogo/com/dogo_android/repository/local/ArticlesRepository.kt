/*
 * Builds the user's article lists by joining locally stored article entities with read times,
 * per-user reading progress, favorites and unlock state, turning each into an Article, then
 * filtering and sorting. Every public getter is a thin wrapper that picks FilterOptions, a sort
 * order or a post-filter for getArticleContent. Three in-memory caches sit in front of the data
 * sources: entities under the app locale code, progress under the user id, and read times in the
 * TimedCache under the uid. The two save methods write their results back into the matching cache,
 * so later reads use them without querying again.
 */
package app.dogo.com.dogo_android.repository.local

import api.ApiService
import app.dogo.android.persistencedb.room.dao.ArticleDao
import app.dogo.android.persistencedb.room.dao.ArticleProgressDao
import app.dogo.android.persistencedb.room.entity.ArticleProgressEntity
import app.dogo.com.dogo_android.enums.LockMode
import app.dogo.com.dogo_android.library.articles.ArticleFilter
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.interactor.IsContentUnlockedForUserInteractor
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.com.dogo_android.util.OwnedCache
import app.dogo.com.dogo_android.util.TimedCache
import app.dogo.com.dogo_android.util.extensionfunction.toArticle
import app.dogo.externalmodel.model.requests.SaveArticleReadRequest
import app.dogo.externalmodel.model.responses.SaveUserReadArticlesResponse
import app.dogo.externalmodel.model.responses.UserReadArticlesResponse
import app.dogo.android.persistencedb.room.relations.ArticleFullEntity

/**
 * Collaborators are all injected; simpleSessionCache can be supplied from outside, which lets one
 * read-time cache be shared or replaced.
 */
class ArticleRepository(
    private val preferenceService: PreferenceService,
    private val articleDao: ArticleDao,
    private val apiClient: ApiService,
    private val authService: AuthService,
    private val remoteConfigService: RemoteConfigReader,
    private val articleProgressDao: ArticleProgressDao,
    private val timeUtilities: Utilities,
    private val isContentUnlockedForUserInteractor: IsContentUnlockedForUserInteractor,
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
    private val userAndDogCache: UserLocalCacheService,
    private val simpleSessionCache: TimedCache<ArticleSessionCache> = TimedCache(-1L),
) {
    companion object {
        /**
         * Ids listed here are dropped by isNotExcluded from every list getArticleContent returns,
         * whatever the filters.
         */
        private val excludedArticleIds = listOf("id_test_article_with_image")
    }

    /**
     * Filled and read with the locale code from getCacheKey as owner, so entities for one app
     * language are not served under another code.
     */
    private val articleEntitiesCache = OwnedCache<List<ArticleFullEntity>>()
    private val progressCache = OwnedCache<List<ArticleProgressEntity>>()

    /**
     * No category, tag or country restriction, sorted by sortOrder. The caller's read times
     * replace the API statuses, so the read-status cache and endpoint are not touched.
     */
    suspend fun getAllArticles(customProgressSource: Map<String, CustomProgressSource>): List<Article> =
        getArticleContent(
            FilterOptions(useCountryFilter = false),
            sortByReadTime = false,
            customProgressSource = customProgressSource,
        )

    suspend fun getFilteredArticles(
        filterSettings: List<ArticleFilter> = listOf(ArticleFilter.Category(Article.Category.ARTICLE)),
        sortByReadTime: Boolean = true,
    ): List<Article> {
        // Only Tag and Category filters are used; any other ArticleFilter subtype is ignored here.
        val tags = filterSettings.filterIsInstance<ArticleFilter.Tag>().map { it.tag }
        val categories = filterSettings.filterIsInstance<ArticleFilter.Category>().map { it.category }
        // Country filtering is on, and with the default sortByReadTime unread articles come before
        // read ones.
        return getArticleContent(
            FilterOptions(tags = tags, categories = categories, useCountryFilter = true),
            sortByReadTime = sortByReadTime,
        )
    }

    suspend fun getMyArticles(filterOptions: List<ArticleFilterOption>): List<Article> {

        // OR semantics: an article passes if it meets any requested option. An empty option list
        // makes any() false, so the result is empty.
        val predicate = { article: Article ->
            filterOptions.any {
                when (it) {
                    ArticleFilterOption.HAS_PROGRESS -> article.progressTags.isNotEmpty()
                    ArticleFilterOption.FAVORITE -> article.isFavorite
                }
            }
        }

        // Newest updatedTimeMs first, across both article categories and without the country
        // filter.
        return getArticleContent(
            FilterOptions(
                categories = listOf(Article.Category.ARTICLE, Article.Category.SUPPLY_ARTICLES),
                useCountryFilter = false,
            ),
        )
            .filter(predicate)
            .sortedWith(UpdatedTimeDescComparator())
    }

    /**
     * Throws if the fixed id is absent or was removed by the exclusion, Royal Canin or platform
     * filters.
     */
    suspend fun getRendatiaInsightInfoArticle(): Article =
        getArticleContent(FilterOptions(useCountryFilter = false))
            .find { it.articleId == "id_rendatia_insights_rendatia_frequency_info" }
            ?: throw Exception("Article not found, articleId: id_rendatia_insights_rendatia_frequency_info")

    suspend fun saveArticleProgress(
        articleId: String,
        readPercentage: Float,
    ) {
        // The list the DAO returns becomes this uid's cached progress, replacing what
        // getArticleProgress would otherwise return.
        val articleProgress =
            articleProgressDao.addArticleProgress(
                articleId,
                authService.getUid(),
                timeUtilities.getNowMillis(),
                readPercentage,
            )
        progressCache.setOwned(authService.getUid(), articleProgress)
    }

    suspend fun saveArticleRead(
        dogId: String,
        articleId: String,
    ): SaveUserReadArticlesResponse {
        // Marks the article read for this dog; the response's full status map then rebuilds the
        // session read-time cache.
        val response =
            apiClient.saveArticleRead(articleId, SaveArticleReadRequest(isRead = true, dogId = dogId))
        cacheReadTimes(response.articles)
        return response
    }

    /**
     * Country and category filters are off, but exclusion, Royal Canin and platform filters still
     * apply, so a stored article can still raise "not found".
     */
    suspend fun getArticle(articleId: String): Article =
        getArticleContent(FilterOptions(useCountryFilter = false)).find { it.articleId == articleId }
            ?: throw Exception("Article not found, articleId: $articleId")

    data class ArticleSessionCache(
        val articleReadTimes: Map<String, Long> = emptyMap(),
    )

    data class CustomProgressSource(
        val articleId: String,
        val readTimeMs: Long,
    )

    private fun getCacheKey() = LocaleMapper.toLocaleCode(preferenceService.getAppLanguage())

    /**
     * On a miss, fetches from the API, and cacheReadTimes both stores the result under the uid and
     * returns it.
     */
    private suspend fun getReadArticleStatuses(): ArticleSessionCache {
        return simpleSessionCache.getIfValid(authService.getUid(), 0L)
            ?: apiClient
                .getUserReadArticles()
                .let { cacheReadTimes(it.articles) }
    }

    /**
     * The DAO is queried only on a cache miss; an empty list is stored like any other result.
     */
    private suspend fun getArticleProgress(userId: String): List<ArticleProgressEntity> =
        progressCache.getOwned(userId) ?: articleProgressDao.getArticleProgress(userId).also {
            progressCache.setOwned(userId, it)
        }

    private suspend fun getArticleEntities(): List<ArticleFullEntity> =
        articleEntitiesCache.getOwned(getCacheKey())
            ?: articleDao.getFullArticles(getCacheKey()).also {
                articleEntitiesCache.setOwned(getCacheKey(), it)
            }



    /**
     * A null or empty tags or categories list means no restriction on that field.
     */
    data class FilterOptions(
        val tags: List<String>? = null,
        val categories: List<Article.Category>? = null,
        val useCountryFilter: Boolean,
    )

    enum class ArticleFilterOption {
        HAS_PROGRESS,
        FAVORITE,
    }

    /**
     * Loads every input once up front, then maps and filters per entity. The filter chain runs on
     * the mapped Article, so toArticle runs for each entity, including ones later dropped.
     */
    private suspend fun getArticleContent(
        filterOptions: FilterOptions,
        sortByReadTime: Boolean = false,
        customProgressSource: Map<String, CustomProgressSource>? = null,
    ): List<Article> {
        val entities = getArticleEntities()
        val readArticleStatuses =
            when {
                // Caller-supplied read times are used as given and are not written to the session
                // cache.
                customProgressSource != null -> ArticleSessionCache(customProgressSource.mapValues { it.value.readTimeMs })
                else -> getReadArticleStatuses()
            }
        val articleProgress = getArticleProgress(authService.getUid())
        val isContentUnlocked = isContentUnlockedForUserInteractor.isUnlocked()
        val isPaywallSkipped = userRepository.isUserADogParent()

        val sortComparator: Comparator<Article> =
            when (sortByReadTime) {
                // false sorts before true, so unread come first and ties fall back to sortOrder.
                // Example: read A with sortOrder 1 and unread B with sortOrder 5 gives B, A.
                true -> compareBy<Article>({ it.isRead }, { it.sortOrder })
                false -> SortOrderComparator()
            }

        val favoritesList = favoritesRepository.getAllFavorites().articles
        val isRoyalCaninEnabled = userRepository.isRoyalCaninEnabled()

        return entities.asSequence()
            .map {
                val readTimeMs = readArticleStatuses.articleReadTimes[it.article.articleId]
                // Linear search per entity, so cost grows with articles times progress rows.
                val progress = articleProgress.find { p -> p.articleId == it.article.articleId }
                val isNewDogParentsArticle = it.tags.any { t -> t.tagId == "id_new_dog_parents" }
                val isPaywallSkippedTag = it.tags.any { t -> t.tagId == "id_skip_paywall" }
                // The user's dog-parent flag goes in as isUserADogParent, and the article's
                // skip-paywall tag goes in as isPaywallSkipped.
                val isPaywallLocked = isPaywallLocked(
                    isContentUnlocked = isContentUnlocked,
                    isUserADogParent = isPaywallSkipped,
                    isNewParentArticle = isNewDogParentsArticle,
                    isPaywallSkipped = isPaywallSkippedTag,
                )
                // PAGED needs both the remote flag and at least one page; otherwise the article
                // shows CLASSIC.
                val details =
                    if (remoteConfigService.isArticlesSegmentedPages() && it.pages.isNotEmpty()) {
                        Article.DetailsType.PAGED
                    } else {
                        Article.DetailsType.CLASSIC
                    }
                it.toArticle(
                    readTimeMs = readTimeMs,
                    premiumLocked = isPaywallLocked,
                    readPercentage = progress?.readPercentage,
                    updatedAt = progress?.updatedAt,
                    isFavorite = favoritesList.contains(it.article.articleId),
                    detailsType = details,
                )
            }
            .filter(::isNotExcluded)
            .filter { matchesCategory(filterOptions, it) }
            .filter { matchesTags(filterOptions, it) }
            .filter { matchesRoyalCanin(isRoyalCaninEnabled, it) }
            .filter { matchesPlatformTags(it) }
            .filter { matchesCountry(filterOptions, it) }
            .toList()
            .sortedWith(sortComparator)
    }

    private fun isPaywallLocked(
        isContentUnlocked: Boolean,
        isUserADogParent: Boolean,
        isNewParentArticle: Boolean,
        isPaywallSkipped: Boolean,
    ): Boolean {
        // Unlocked content or the skip tag never locks. Otherwise a new-dog-parents article is
        // exempt only when the user is not a dog parent and the remote flag is off. Example:
        // locked content, no skip tag, non-parent user, new-parent article, flag off gives false.
        val isNewDogParentsArticlesLocked = remoteConfigService.isNewDogParentsArticlesLocked()
        return if (
            !isContentUnlocked &&
                !isPaywallSkipped &&
                (isUserADogParent || !isNewParentArticle || isNewDogParentsArticlesLocked)
        ) {
            // Only FULL_LOCK actually locks; ORIGINAL returns false even when the checks above
            // pass.
            when (remoteConfigService.getContentLocked()) {
                LockMode.ORIGINAL -> false
                LockMode.FULL_LOCK -> true
            }
        } else {
            false
        }
    }

    private fun isNotExcluded(articleItem: Article): Boolean = !excludedArticleIds.contains(articleItem.articleId)

    private fun matchesCategory(
        filterOptions: FilterOptions,
        articleItem: Article,
    ): Boolean = filterOptions.categories.isNullOrEmpty() || filterOptions.categories.contains(articleItem.category)

    private fun matchesTags(
        filterOptions: FilterOptions,
        articleItem: Article,
    ): Boolean = filterOptions.tags.isNullOrEmpty() || filterOptions.tags.any { it in articleItem.allTags.map { t -> t.id } }

    private fun matchesRoyalCanin(
        isRoyalCaninEnabled: Boolean,
        articleItem: Article,
    ): Boolean =
        when (articleItem.contentTags.any { it.id == "id_royal_canin" }) {
            true -> isRoyalCaninEnabled
            false -> true
        }

    private fun matchesPlatformTags(articleItem: Article): Boolean {
        // An iOS-tagged article passes only if it also carries the Android tag; articles without
        // the iOS tag always pass.
        val hasIos = articleItem.contentTags.any { it.id == "id_ios" }
        val isAndroidEnabled = articleItem.contentTags.any { it.id == "id_android" }
        return if (hasIos) isAndroidEnabled else true
    }

    private fun matchesCountry(
        filterOptions: FilterOptions,
        articleItem: Article,
    ): Boolean {
        if (!filterOptions.useCountryFilter) return true
        // Null or empty availability means every country; otherwise the user's country code must
        // match one entry, ignoring case.
        val currentCountryCode = userAndDogCache.getUser().countryCode
        return articleItem.availableInCountries.isNullOrEmpty() ||
            articleItem.availableInCountries.any { it.equals(currentCountryCode, ignoreCase = true) }
    }

    private fun cacheReadTimes(articles: Map<String, UserReadArticlesResponse.ArticleStatus>): ArticleSessionCache {
        // Unread entries and read ones without a time are dropped, so those articles get a null
        // readTimeMs in toArticle.
        val cache = ArticleSessionCache(
            articleReadTimes = articles.filter { it.value.isRead }
                .filter { it.value.readTimeMs != null }
                .mapValues { it.value.readTimeMs!! }
        )

        simpleSessionCache.set(authService.getUid(), 0L, data = cache)

        return cache
    }

    private class UpdatedTimeDescComparator : Comparator<Article> {
        override fun compare(o1: Article, o2: Article): Int {
            // Arguments are swapped, giving descending order: the larger updatedTimeMs comes
            // first.
            return compareValues(o2.updatedTimeMs, o1.updatedTimeMs)
        }
    }

    private class SortOrderComparator : Comparator<Article> {
        override fun compare(o1: Article, o2: Article): Int {
            // sortedWith is stable, so equal sortOrder values keep the entity order from the DAO.
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

}
