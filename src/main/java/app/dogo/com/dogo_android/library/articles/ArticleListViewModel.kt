/*
 * Loads the articles that match the filter settings into result and derives two lists from it:
 * tags, which joins the preset tags with the tags of the loaded articles, and article, which
 * narrows the loaded articles to the selected tag. A load starts with loadList. selectTag then
 * picks a tag by id from the current tags list. Both the article list and the tag list follow
 * result, so each new load refreshes both of them.
 */
package app.dogo.com.dogo_android.library.articles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.analytics.LibraryEvents
import app.dogo.com.dogo_android.util.extensionfunction.ValueWrapper
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.mapTo
import app.dogo.shared.models.event.ArticleIdParam
import logging.AppLogger
import resource.Resource

class ArticleListViewModel(
    val filterSettings: List<FilterSetting>,
    private val repository: ArticleRepository,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    val result: MutableLiveData<Resource<List<Article>>> = MutableLiveData()
    private val selectedTag = MutableLiveData<LibraryTag>()
    private val libraryTags: List<LibraryTag.Dynamic> = LibraryTag.Presets.LIBRARY_LIST_PRESET

    /**
     * True when no setting is a Tag filter, for example when every setting is a Category.
     */
    val noTagFilters = filterSettings.none { it is FilterSetting.Tag }

    val tags: LiveData<List<LibraryTag>> = MediatorLiveData<List<LibraryTag>>()
        .mapTo(result, ::mergeTags)

    val article: LiveData<List<Article>> = MediatorLiveData<List<Article>>()
        .apply {
            // Both sources run the same filter over the current selection and the current result,
            // so a new tag or a new load each rebuild the list.
            addSource(selectedTag) { postValue(filterArticles()) }
            addSource(result) { postValue(filterArticles()) }
        }

    fun loadList() {
        viewModelScope.launchWithResults(result) {
            repository.getFilteredArticles(
                filterSettings.map {
                    when (it) {
                        is FilterSetting.Category -> ArticleFilter.Category(it.category)
                        is FilterSetting.Tag -> ArticleFilter.Tag(it.tag)
                    }
                },
            )
        }
    }

    fun selectTag(tagId: String) {
        val tag = tags.value?.firstOrNull { it.id == tagId }
        if (tag != null) {
            selectedTag.value = tag
        } else {
            // An id that is not in tags leaves the current selection as it is and is only logged.
            AppLogger.logError(IllegalArgumentException("unsupported tag ${tagId}"))
        }
    }

    fun trackArticleOpened(articleId: String) {
        tracker.logEvent(LibraryEvents.libraryArticleTapped.withValue(ArticleIdParam(), articleId))
    }

    private fun resolveSelectedTag(): LibraryTag {
        // Until a tag is selected, the first preset tag is used.
        return selectedTag.value ?: libraryTags.first()
    }

    /**
     * Loaded articles narrowed to the selected tag, or null while nothing is loaded.
     */
    private fun filterArticles(): List<Article>? {
        // Any result other than Completed, such as one still loading or one that failed, gives
        // null.
        val articles = (this.result.value as? Resource.Completed)?.data ?: return null
        val tag = resolveSelectedTag()

        // ALL skips filtering and returns the loaded list as it is.
        if (tag == LibraryTag.GeneralTags.ALL) {
            return articles
        } else {
            return articles.filter { it.allTags.any { it == tag } }
        }
    }

    /**
     * Preset tags followed by the tags of the loaded articles, without duplicate ids.
     */
    private fun mergeTags(item: ValueWrapper<List<Article>>): List<LibraryTag> {
        // Presets come first, so distinctBy keeps the preset when an article tag has the same id;
        // presets [a, b] and article tags [b, c] give [a, b, c], where b is the preset.
        return (
                libraryTags +
                        item.value
                            .flatMap { it.allTags }
                ).distinctBy { it.id }
    }
}
