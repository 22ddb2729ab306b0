/*
 * Loads the articles that have reading progress and exposes them filtered by a selected tag,
 * together with a tag list built from those same articles. `loadList` fills `results`, and errors
 * are bound to it. The `tags` output is derived from `results`. The `articles` mediator listens to
 * both `selectedTag` and `results` and recomputes the filtered list whenever either one changes.
 * The list is sorted newest-first before it is stored.
 */
package app.dogo.com.dogo_android.progress.myarticles

import resource.Resource
import livedata.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.util.extensionfunction.ValueWrapper
import app.dogo.com.dogo_android.util.extensionfunction.bindErrors
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.mapTo

class MyArticlesViewModel(
    private val articlesRepository: ArticleRepository,
) : ViewModel() {
    /**
     * Single source of truth for the load state; both `tags` and `articles` are derived from it.
     */
    val results = MutableLiveData<Resource<List<Article>>>()
    private val errors = Event<Throwable>().bindErrors(results)
    /**
     * While unset, `currentTag` treats this as ALL, so every loaded article is shown.
     */
    private val selectedTag = MutableLiveData<LibraryTag>()

    private val _tags: LiveData<List<LibraryTag>> =
        MediatorLiveData<List<LibraryTag>>().mapTo(
            results,
        ) { buildTagList(it) }

    val tags = _tags
    private val _articles = MediatorLiveData<List<Article>?>()
    val articles: LiveData<List<Article>?> = _articles

    init {
        // Both sources run `filterArticles`, which reads the current values of both `results` and
        // `selectedTag`, so the callback arguments are not needed.
        _articles.addSource(selectedTag) {
            onTagSelected(_articles, it)
        }
        _articles.addSource(results) {
            onResultsChanged(_articles, it)
        }
    }

    private fun onTagSelected(
        mediator: MediatorLiveData<List<Article>?>,
        tag: LibraryTag?,
    ) {
        mediator.value = filterArticles()
    }

    private fun onResultsChanged(
        mediator: MediatorLiveData<List<Article>?>,
        result: Resource<List<Article>>?,
    ) {
        mediator.value = filterArticles()
    }

    private fun currentTag(): LibraryTag {
        return selectedTag.value ?: LibraryTag.GeneralTags.ALL
    }

    private fun filterArticles(): List<Article>? {
        // Any state other than `Completed` (such as loading or an error) yields null, which clears
        // the shown list.
        val articles = (results.value as? Resource.Completed)?.data ?: return null
        val tag = currentTag()
        return if (tag == LibraryTag.GeneralTags.ALL) {
            articles
        } else {
            // Example: with tag B, articles tagged [A,B] and [C] reduce to just the first one.
            articles.filter { it.allTags.contains(tag) }
        }
    }

    private fun buildTagList(data: ValueWrapper<List<Article>>): List<LibraryTag> {
        // ALL always comes first, then each article's progress tags without duplicates, in
        // first-seen order. Example: [A,B] and [B,C] give [ALL,A,B,C].
        return listOf(LibraryTag.GeneralTags.ALL) + data.value.flatMap {
            it.progressTags
        }.distinct()
    }

    fun loadList() {
        viewModelScope.launchWithResults(results) {
            // Only articles with progress are requested; the comparator then puts the most recent
            // first.
            articlesRepository.getMyArticles(listOf(ArticleRepository.ArticleFilterOption.HAS_PROGRESS))
                .sortedWith(ArticleRecencyComparator())
        }
    }

    // Most recently updated or read articles first.
    private class ArticleRecencyComparator : Comparator<Article> {
        override fun compare(
            o1: Article,
            o2: Article,
        ): Int {
            // Operands are swapped (`t1` comes from `o2`), which gives descending order. Missing
            // times count as 0, so such articles sort last.
            val t1 = maxOf(o2.updatedTimeMs ?: 0L, o2.readTimeMs ?: 0L)
            val t2 = maxOf(o1.updatedTimeMs ?: 0L, o1.readTimeMs ?: 0L)
            // Example: o1 max 500 and o2 max 300 give compareValues(300,500) < 0, so o1 goes
            // first.
            return compareValues(t1, t2)
        }
    }
}
