/*
 * Builds the library screen's data for the current dog by fetching trick, game, article, course,
 * supply, catalog and workout sections concurrently and assembling them into one Library. The two
 * public entry points differ only in whether the general and supply article lists are capped at
 * three items. Each section comes from a helper that wraps a repository or interactor call in a
 * LibrarySection type. Embark users skip the supply-article and catalog fetches and get fixed
 * empty sections from the companion object. Workout loading falls back to a fresh session when
 * fetching fails, so that section alone does not abort the library.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.courses.compose.CourseCardVisibilities
import app.dogo.com.dogo_android.courses.repository.CoursesListInteractor
import app.dogo.com.dogo_android.library.articles.ArticleFilter
import app.dogo.com.dogo_android.library.tricks.TrickCategory
import app.dogo.com.dogo_android.repository.domain.Article.Category
import app.dogo.com.dogo_android.repository.domain.Library
import app.dogo.com.dogo_android.repository.domain.LibrarySection
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.repository.local.ArticlesRepository
import app.dogo.com.dogo_android.repository.local.CatalogRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor
import app.dogo.com.dogo_android.tricks.TrickRepository
import app.tricks.TrickItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.security.InvalidParameterException

class GetLibraryListInteractor(
    private val userRepository: UserRepository,
    private val getTrickItemInteractor: GetTrickItemInteractor,
    private val isDogPremiumInteractor: IsDogPremiumInteractor,
    private val articlesRepository: ArticlesRepository,
    private val remoteConfigService: RemoteConfigReader,
    private val coursesListInteractor: CoursesListInteractor,
    private val catalogRepository: CatalogRepository,
    private val workoutSessionInteractor: WorkoutSessionInteractor,
    private val preferenceService: PreferenceService,
) {

    /**
     * Caps the general and supply article sections at three items each.
     */
    suspend fun getLimitedLibrary() = getLibrary(true)

    /**
     * Returns every matching article with no cap.
     */
    suspend fun getFullLibrary() = getLibrary(false)

    /**
     * Inside coroutineScope, a failing child cancels its siblings and the exception is rethrown
     * from this call.
     */
    private suspend fun getLibrary(shouldLimitArticles: Boolean): Library =
        coroutineScope {

            val dogId = userRepository.getDogId()

            // An empty dog id stops the build before any concurrent work starts; the workout
            // section needs this id.
            if (dogId.isEmpty()) {
                throw InvalidParameterException("Dog id is Empty")
            }

            val trickSection = async { getTrickSectionData(TrickCategory.TRICK_CATEGORY_ID) }
            val gamesSection = async { getTrickSectionData(TrickCategory.GAME_CATEGORY_ID) }
            // True means premium content is locked, that is, the dog has no premium.
            val isDogPremiumContentLocked = async { isDogPremiumInteractor.isDogPremium().not() }
            val articleSection =
                async {
                    getArticleSectionData(
                        listOf(Category.ARTICLE),
                        if (shouldLimitArticles) 3 else null,
                    )
                }
            val courses =
                async {
                    coursesListInteractor.getCourses(
                        false,
                        CourseCardVisibilities.infoOverrideVisibility,
                    )
                }

            // Embark users get placeholder sections
            val isEmbarkUser = userRepository.isEmbarkUser()
            // isEmbarkUser is read once before launching, so both the supply and catalog branches
            // use the same value.
            val supplyArticles = async {
                if (isEmbarkUser) EmbarkSupplyArticleSection
                else getArticleSectionData(
                    listOf(Category.SUPPLY_ARTICLES),
                    if (shouldLimitArticles) 3 else null,
                )
            }

            val catalogSection = async {
                if (isEmbarkUser) EmbarkCatalogSection
                else getCatalogCategoryData()
            }

            val workoutSection = async {
                getWorkoutSectionData(dogId)
            }

            // awaitAll waits for the six listed jobs. courses and supplyArticles are awaited
            // directly when building the Library, so every job has finished before the Library is
            // returned.
            awaitAll(
                trickSection,
                gamesSection,
                articleSection,
                isDogPremiumContentLocked,
                catalogSection,
                workoutSection,
            )
            // hasSupplyArticles is false for embark users, because their placeholder section holds
            // an empty list.
            Library(
                isPremiumContentLocked = isDogPremiumContentLocked.await(),
                hasSupplyArticles = supplyArticles.await().articles.isNotEmpty(),
                trickSection = trickSection.await(),
                gamesSection = gamesSection.await(),
                articleSection = articleSection.await(),
                coursesSection = courses.await(),
                supplyArticlesSection = supplyArticles.await(),
                catalogSection = catalogSection.await(),
                workoutSection = workoutSection.await()
            )
        }

    private suspend fun getArticleSectionData(
        categories: List<Category>,
        articleLimit: Int?,
    ): LibrarySection.ArticleSection {
        // A null limit becomes Int.MAX_VALUE, so take keeps the whole list; with a limit of 3 and
        // five articles, only the first three remain.
        return LibrarySection.ArticleSection(
            articlesRepository
                .getFilteredArticles(categories.map { ArticleFilter.Category(it) }, true)
                .take(articleLimit ?: Int.MAX_VALUE),
            categories,
        )
    }

    private suspend fun getTrickData(
        category: String?,
        trickTag: String?,
    ): List<TrickItem> {
        // A null category or tag becomes a null filter list rather than an empty one.
        val categories = category?.let { listOf(it) }
        val tags = trickTag?.let { listOf(it) }
        // sortedBy on a Boolean puts false before true and is stable, so unlocked tricks come
        // first in their original order: with locked flags true, false, false, the result is the
        // second trick, then the third, then the first.
        return getTrickItemInteractor
            .getTrickItems(TrickRepository.FilterOptions(categories, tags))
            .sortedBy { it.locked }
    }

    suspend fun getCatalogCategoryData(): LibrarySection.CatalogSection {
        return LibrarySection.CatalogSection(catalogRepository.getAllCategories())
    }

    /**
     * Public, with an optional tag. The lock-icon flag is read from remote config on every call.
     */
    suspend fun getTrickSectionData(
        category: TrickCategory,
        trickTag: String? = null,
    ): LibrarySection.TrickSection =
        LibrarySection.TrickSection(
            getTrickData(category.id, trickTag),
            category,
            remoteConfigService.isSubscriptionShowLockIcon(),
        )

    suspend fun getWorkoutSectionData(dogId: String): LibrarySection.WorkoutSection {
        // Called before the session fetch, with the library tab given as the source.
        val isWorkoutUnlocked = workoutSessionInteractor.checkAndUpdateIfUserUnlockedWorkout(
            dogId, source = "library_tab"
        )
        val isTrialUser = preferenceService.getTrainingTrialUser()

        // Both a null result and any exception fall back to a new session for this dog. Exceptions
        // are reported to analytics first, so a failed fetch never fails the library.
        val workoutSession = try {
            workoutSessionInteractor.fetchWorkoutSession() ?: WorkoutSession(trainingDog = dogId)
        } catch (exception: Exception) {
            AnalyticsTracker.trackError(exception)
            WorkoutSession(trainingDog = dogId)
        }

        // The workout is enabled only when it is unlocked and the session has at least one
        // training trick.
        return LibrarySection.WorkoutSection(
            workoutSession = workoutSession,
            isWorkoutEnabled = isWorkoutUnlocked && workoutSession.trainingTricksList.isNotEmpty(),
            wasWorkoutClicked = preferenceService.isWorkoutShortcutTapped()
        )
    }

    /**
     * These are single shared instances, reused for every embark user.
     */
    companion object {
        // Pre-defined sections for embark users, returned without fetching
        private val EmbarkSupplyArticleSection = LibrarySection.ArticleSection(
            articles = emptyList(),
            categories = listOf(Category.SUPPLY_ARTICLES),
        )
        private val EmbarkCatalogSection = LibrarySection.CatalogSection(emptyList())
    }
}
