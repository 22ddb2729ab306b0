/*
 * Loads the user's favorite articles and tricks and turns them into a tag list and one list item
 * for display. `loadList` puts the section into `results`, and errors are bound to it. An
 * empty-state event and the tag list are derived from `results`, and the selected tag is the first
 * entry of that list. `favoritesItems` combines the selected tag with the section data to pick
 * either the article list or the trick list. The lock-icon flag is read directly from remote
 * config.
 */
package app.dogo.com.dogo_android.progress.myfavorites

import resource.Resource
import livedata.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.ValueWrapper
import app.dogo.com.dogo_android.util.extensionfunction.bindErrors
import app.dogo.com.dogo_android.util.extensionfunction.bindMediator
import app.dogo.com.dogo_android.util.extensionfunction.combineSources
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.mapTo
import app.tricks.TrickItem

class FavoritesViewModel(
    private val myFavoritesSectionInteractor: MyFavoritesSectionInteractor,
    private val remoteConfigService: RemoteConfigReader,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    val results = MutableLiveData<Resource<MyFavoritesSection>>()
    private val errors = Event<Throwable>().bindErrors(results)

    /**
     * `isSectionEmpty` yields true only when both lists are empty, and null otherwise rather than
     * false.
     */
    private val _emptyState = Event<Boolean>().mapTo(results) { isSectionEmpty(it) }

    /**
     * Contains the Articles tag and/or the Tricks tag, each present only when its list is
     * non-empty.
     */
    private val _tagList = MediatorLiveData<List<LibraryTag>>().mapTo(results) { buildTagList(it) }
    val tagList: LiveData<List<LibraryTag>> = _tagList

    /** The first tag of [tagList]. */
    private val selectedTag = _tagList.map { it.first() }

    /**
     * Mirrors the section data carried by `results`, for use in `combineSources`.
     */
    private val sectionData = MediatorLiveData<MyFavoritesSection>().bindMediator(results)
    private val _favoritesItems =
        MediatorLiveData<FavoritesListItem>()

    val favoritesItems: LiveData<FavoritesListItem> = _favoritesItems.apply {
        // Rebuilds the shown item whenever either the selected tag or the section changes.
        combineSources(selectedTag, sectionData) { tag, f ->
            buildFavoritesItem(this, tag, f)
        }
    }

    private fun buildFavoritesItem(
        mediator: MediatorLiveData<FavoritesListItem>,
        tag: LibraryTag,
        f: MyFavoritesSection,
    ) {
        // Compares ids rather than whole tags, so the copies with changed `sortPriority` from
        // `buildTagList` still match.
        val item: FavoritesListItem? = when (tag.id) {
            LibraryTag.GeneralTags.TRICK.id -> FavoritesListItem.Tricks(f.tricks)
            LibraryTag.GeneralTags.ARTICLE.id -> FavoritesListItem.Articles(f.articles)
            else -> null
        }

        // When the tag is unknown or both lists are empty, the previous value is kept unchanged.
        if (item != null && (f.tricks.isNotEmpty() || f.articles.isNotEmpty())) {
            mediator.value = item
        }
    }

    private fun isSectionEmpty(data: ValueWrapper<MyFavoritesSection>): Boolean? {
        return if (data.value.tricks.isEmpty() && data.value.articles.isEmpty()) true else null
    }

    private fun buildTagList(data: ValueWrapper<MyFavoritesSection>): List<LibraryTag>? {
        val f = data.value

        val tags = mutableListOf<LibraryTag>()

        if (f.articles.isNotEmpty()) {
            // Articles is added first, so the selected tag is ARTICLE whenever any articles exist
            // and TRICK only when there are tricks but no articles.
            tags.add(LibraryTag.GeneralTags.ARTICLE.copy(sortPriority = 1))
        }
        if (f.tricks.isNotEmpty()) {
            tags.add(LibraryTag.GeneralTags.TRICK.copy(sortPriority = 2))
        }

        // With no favorites at all this returns null instead of an empty list.
        return tags.ifEmpty { null }
    }

    fun shouldShowLockIcon() = remoteConfigService.isSubscriptionShowLockIcon()

    fun loadList() {
        viewModelScope.launchWithResults(results) {
            myFavoritesSectionInteractor.getMyFavorites()
        }
    }

    /**
     * Identifies which favorites list is shown, carrying that list's items.
     */
    sealed class FavoritesListItem {
        data class Articles(val articles: List<Article>?) : FavoritesListItem()

        data class Tricks(val tricks: List<TrickItem>?) : FavoritesListItem()
    }
}
