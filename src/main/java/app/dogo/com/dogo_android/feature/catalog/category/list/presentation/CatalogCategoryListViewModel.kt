/*
 * Loads the catalog categories as soon as the view model is created and exposes the result as a
 * state flow. The state moves from Loading to either Loaded or Error, and reload resets it to
 * Loading and runs the same load again so a failed screen can retry.
 */
package app.dogo.com.dogo_android.feature.catalog.category.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CatalogCategoryLoader
import categoryliststate.CatalogCategoryListState
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class CatalogCategoryListViewModel(
    private val interactor: CatalogCategoryLoader,
    private val tracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Starts as Loading because init begins the load at once, so collectors see Loading until the
     * coroutine finishes.
     */
    private val mutableState = MutableStateFlow<CatalogCategoryListState>(CatalogCategoryListState.Loading)
    val state = mutableState.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            try {
                mutableState.value = CatalogCategoryListState.Loaded(
                    categories = interactor.loadCategories()
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than caught below, so leaving the screen
                // mid-load neither reports an exception nor sets Error.
                throw e
            } catch (e: Exception) {
                // Any other exception from categories() is reported, then shown as Error.
                tracker.trackException(e)
                mutableState.value = CatalogCategoryListState.Error
            }
        }
    }

    fun reload() {
        // Setting Loading before launching makes an Error screen switch to progress at once, until
        // the new result replaces it.
        mutableState.value = CatalogCategoryListState.Loading
        loadData()
    }
}
