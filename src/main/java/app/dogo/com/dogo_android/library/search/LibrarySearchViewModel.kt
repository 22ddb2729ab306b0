/*
 * Backs a library search screen. loadList fetches the full library while the device is online and
 * caches it. filterLibrary then turns that cache plus a text filter into one flat list of search
 * rows, published through result and noResults. Each filter pass also schedules a debounced
 * analytics call, so a query is logged only once it has stayed unchanged for 600 ms. Load progress
 * and failures go to state and filter failures to error, and the remaining public methods log
 * single tap events.
 */
package app.dogo.com.dogo_android.library.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.Library
import app.dogo.com.dogo_android.repository.domain.LibrarySection
import app.dogo.com.dogo_android.repository.interactor.GetLibraryListInteractor
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.analytics.LibraryEvents
import app.dogo.shared.models.event.ArticleIdParam
import app.dogo.shared.models.event.CategoryIdKey
import app.dogo.shared.models.event.HasResultsParam
import app.dogo.shared.models.event.TextParam
import app.dogo.shared.models.event.TrickIdParam
import app.tricks.TrickItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.net.UnknownHostException
import livedata.Event
import resource.Resource

class LibrarySearchViewModel(
    private val getLibraryListInteractor: GetLibraryListInteractor,
    private val tracker: AnalyticsTracker,
    private val connectivityService: ConnectivityNetworkChecker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    private companion object

    /**
     * Pending debounced tracking job; each new filter pass cancels it before it schedules another.
     */
    private var searchJob: Job? = null
    /**
     * Trimmed query last sent to analytics. It is reset to null when the query turns blank, so the
     * same text typed again later is logged anew.
     */
    private var lastSearchQuery: String? = null

    /**
     * Cached result of getFullLibrary; it stays null until loadList succeeds, and filterLibrary
     * publishes nothing while it is null.
     */
    private var library: Library? = null

    /**
     * One instance is shared by every tracking job, so a failing log call is reported through
     * trackError instead of reaching the scope unhandled.
     */
    private val exceptionHandler = TrackingErrorHandler()

    /**
     * hasResults is captured at call time, so the logged flag belongs to the filter pass that
     * scheduled the surviving job.
     */
    private fun trackSearchUsageDebounced(searchQueryText: String, hasResults: Boolean) {
        val normalizedSearchQuery = searchQueryText.trim()
        // Cancelling first means only the last call inside any 600 ms window reaches the tracker:
        // typing "s", "si", "sit" quickly logs only "sit".
        searchJob?.cancel()

        // Blank or whitespace-only queries are never logged.
        if (normalizedSearchQuery.isEmpty()) {
            lastSearchQuery = null
            return
        }

        // Debounced so only a settled query is tracked, and only once.
        searchJob = viewModelScope.launch(dispatcher + exceptionHandler) {
            delay(600L)

            // Because the text is trimmed, "sit" followed later by "sit " counts as the same query
            // and is logged once.
            if (lastSearchQuery == normalizedSearchQuery) return@launch

            lastSearchQuery = normalizedSearchQuery

            tracker.logEvent(
                LibraryEvents.searchUsed.withParameters(
                    TextParam() to normalizedSearchQuery,
                    HasResultsParam() to hasResults
                )
            )
        }
    }

    /**
     * Flat list of rows from the most recent completed filter pass.
     */
    val result = MutableLiveData<List<LibrarySearchItem>>()

    /**
     * Receives exceptions thrown while filtering.
     */
    val error = Event<Throwable>()

    /**
     * True when the last filter pass produced no rows; it is set just before result in the same
     * pass.
     */
    val noResults = MutableLiveData(false)

    /**
     * Set to Loading by loadList, then to Completed(true) or LoadFailure.
     */
    val state = MutableLiveData<Resource<Boolean>>()

    /**
     * Current search text; loadList refilters with it, so a query typed before the data arrived
     * still applies.
     */
    val query = MutableLiveData("")

    init {
        // library is still null at construction, so this pass returns without publishing; the
        // first visible list comes from loadList.
        filterLibrary("")
    }

    /**
     * An article matches when the filter occurs, ignoring case, in its title, its HTML text (null
     * counts as no match) or its plain text. Matches are reordered so title hits come first, and
     * the section is copied with only those articles. An empty filter matches every article.
     */
    private fun filterArticleSection(section: LibrarySection.ArticleSection, filterText: String): LibrarySection.ArticleSection {
        val articles = section.articles.filter {
            it.title.contains(filterText, true) || it.textHtml?.contains(
                filterText, true
            ) == true || it.text.contains(filterText, true)
        }.sortedWith(
            ArticleTitleComparator(filterText)
        )
        return section.copy(articles = articles)
    }

    /**
     * Case-insensitive match against the trick's name or description.
     */
    private fun matchesTrick(filterText: String, it: TrickItem) =
        it.content.name.contains(filterText, true) || it.content.description.contains(filterText, true)

    /**
     * Logs one event per category in list order, so duplicates are logged twice.
     */
    fun trackCategories(categories: List<Article.Category>) {
       categories.forEach { category ->
           when (category) {
               Article.Category.ARTICLE -> tracker.trackEvent(LibraryEvents.libraryShowAllArticlesTapped)
               Article.Category.SUPPLY_ARTICLES -> tracker.trackEvent(LibraryEvents.librarySupplyArticlesTapped)
           }
       }
    }

    fun trackArticleOpened(articleId: String) {
        tracker.logEvent(
            LibraryEvents.libraryArticleTapped.withValue(
                ArticleIdParam(),
                articleId
            )
        )
    }

    fun trackLibraryViewed() {
        tracker.logEvent(LibraryEvents.showAllProductCategoriesTapped)
    }

    fun trackCategoryOpened(categoryId: String) {
        tracker.logEvent(
            LibraryEvents.libraryShowAllTapped.withValue(
                CategoryIdKey(),
                categoryId
            )
        )
    }

    fun trackSupplyOpened() {
        tracker.trackEvent(LibraryEvents.librarySubscriptionPromotionTapped)
    }

    fun trackTrickOpened(trickId: String) {
        tracker.logEvent(
            LibraryEvents.libraryTrickTapped.withValue(
                TrickIdParam(),
                trickId
            )
        )
    }

    /**
     * Rows come out in a fixed order: courses, tricks, games, articles, then supply articles. Each
     * article group is a header followed by one row per article, and sections left empty are
     * skipped, so an empty result means nothing matched anywhere.
     */
    fun filterLibrary(filterText: String) {
        viewModelScope.launch(dispatcher + FilterLibraryErrorHandler()) {
            val safeLibrary = library ?: return@launch

            val gamesSection = safeLibrary.gamesSection.copy(tricks = safeLibrary.gamesSection.tricks.filter {
                matchesTrick(filterText, it)
            }.sortedWith(TrickNameComparator(filterText)))
            val trickSection = safeLibrary.trickSection.copy(tricks = safeLibrary.trickSection.tricks.filter {
                matchesTrick(filterText, it)
            }.sortedWith(TrickNameComparator(filterText)))
            val articleSection = filterArticleSection(safeLibrary.articleSection, filterText)
            // Courses match by title only and keep their original order.
            val courses = safeLibrary.coursesSection.filter { course ->
                course.details.title.contains(filterText, true)
            }
            val supplyArticles = filterArticleSection(safeLibrary.supplyArticlesSection, filterText)

            val result = mutableListOf<LibrarySearchItem>()
            if (courses.isNotEmpty()) result.add(LibrarySearchItem.CoursesSection(courses))
            if (trickSection.tricks.isNotEmpty()) {
                result.add(LibrarySearchItem.TrickSection(trickSection))
            }
            if (gamesSection.tricks.isNotEmpty()) {
                result.add(LibrarySearchItem.TrickSection(gamesSection))
            }
            if (articleSection.articles.isNotEmpty()) {
                result.add(LibrarySearchItem.ArticleHeader(articleSection))
                result.addAll(articleSection.articles.map { LibrarySearchItem.ArticleItem(it) })
            }
            if (supplyArticles.articles.isNotEmpty()) {
                result.add(LibrarySearchItem.ArticleHeader(supplyArticles))
                result.addAll(supplyArticles.articles.map { LibrarySearchItem.ArticleItem(it) })
            }

            noResults.value = result.isEmpty()
            // Called with the filter outcome, so the debounce tracks what the user saw rather than
            // raw keystrokes.
            trackSearchUsageDebounced(filterText, result.isNotEmpty())

            // Qualified to reach the LiveData field, since the local list shadows it.
            this@LibrarySearchViewModel.result.value = result
        }
    }

    fun loadList() {
        viewModelScope.launch(dispatcher + LoadListErrorHandler()) {
            state.value = Resource.Loading

            // Offline short-circuits with an UnknownHostException failure without calling the
            // interactor, leaving any cached library as it was.
            if (!connectivityService.isOnline()) {
                state.value = Resource.LoadFailure(UnknownHostException())
                return@launch
            }

            // Assigned before refiltering so the new pass sees the data. That pass runs as its own
            // coroutine, so its errors go to error rather than state.
            library = getLibraryListInteractor.getFullLibrary()
            filterLibrary(query.value.toString())
            state.value = Resource.Completed(true)
        }
    }

    /**
     * Filter failures are reported to analytics and also surfaced to the screen through error.
     */
    private inner class FilterLibraryErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AnalyticsTracker.trackError(exception)
            error.value = exception
        }
    }

    /**
     * Any failure from the connectivity check or the fetch becomes a LoadFailure state, with no
     * error event.
     */
    private inner class LoadListErrorHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            state.value = Resource.LoadFailure(exception)
        }
    }

    private inner class TrackingErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AnalyticsTracker.trackError(exception)
        }
    }

    // Orders articles whose title matches the filter first.
    private class ArticleTitleComparator(private val filterText: String) : Comparator<Article> {
        /**
         * Negating the match makes non-matching items true, and false sorts before true, so title
         * hits come first. For "sit", "Sit" against "Walk" gives compareValues(false, true), which
         * is negative. sortedWith is stable, so items within each group keep their incoming order.
         */
        override fun compare(o: Article, o1: Article): Int {
            val containsO = !o.title.contains(filterText, true)
            val containsO1 = !o1.title.contains(filterText, true)
            return compareValues(containsO, containsO1)
        }
    }

    // Orders tricks whose name matches the filter first.
    private class TrickNameComparator(private val filterText: String) : Comparator<TrickItem> {
        /**
         * Same scheme as the article comparator, keyed on trick name, so tricks that matched only
         * on description sink below name matches.
         */
        override fun compare(o: TrickItem, o1: TrickItem): Int {
            val containsO = !o.content.name.contains(filterText, true)
            val containsO1 = !o1.content.name.contains(filterText, true)
            return compareValues(containsO, containsO1)
        }
    }
}
