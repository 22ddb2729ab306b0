/*
 * Loads a single article by id into articleState, starting as soon as the view model is
 * constructed. The fragment observes the state and calls loadArticle again to retry after a
 * failure.
 */
package app.dogo.com.dogo_android.library.articles.transition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.util.extensionfunction.launchAsResultFlowUnit
import kotlinx.coroutines.flow.MutableStateFlow
import state.UiState

class ArticleTransitionViewModel(
    private val propertyBundle: PropertyBundle,
    private val articlesRepository: ArticleRepository,
) : ViewModel() {
    /**
     * Starts as Idle; launchAsResultFlowUnit receives this flow to publish the outcome of each
     * load.
     */
    val articleState: MutableStateFlow<UiState<Article>> = MutableStateFlow(UiState.Idle)

    init {
        // Loading starts on creation, so the fragment may never observe Idle.
        loadArticle()
    }

    data class PropertyBundle(val articleId: String)

    /**
     * Each call launches a new coroutine in viewModelScope.
     */
    fun loadArticle() {
        viewModelScope.launchAsResultFlowUnit(articleState) {
            articlesRepository.getArticle(propertyBundle.articleId)
        }
    }
}
