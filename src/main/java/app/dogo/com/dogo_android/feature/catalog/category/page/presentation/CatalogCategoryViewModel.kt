/*
 * Loads the brand pages of one catalog category and exposes the outcome as a state flow of
 * Loading, Success or Error. Creating the view model starts the first load at once. Each load runs
 * as a coroutine in viewModelScope: it reads the category from the property bundle, asks the
 * interactor for pages by that category's id, and publishes Success with both. reload puts the
 * state back to Loading and then runs the same load again.
 */
package app.dogo.com.dogo_android.feature.catalog.category.page.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import catalog2.BrandPageSource
import states.CatalogCategoryState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class CatalogCategoryViewModel(
    private val propertyBundle: PropertyBundle,
    private val interactor: BrandPageSource,
    private val tracker: AnalyticsTracker
) : ViewModel() {

    /**
     * The state starts as Loading, so collectors see the loading state before the first coroutine
     * finishes.
     */
    private val mutableState = MutableStateFlow<CatalogCategoryState>(CatalogCategoryState.Loading)
    val state = mutableState.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            // Any exception other than cancellation thrown while loading is logged and turns the state into Error instead
            // of propagating, so the screen always leaves Loading.
            try {
                val category = propertyBundle.category
                val items = interactor.loadBrandPages(category.id)
                mutableState.value = CatalogCategoryState.Success(category, items)
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so clearing the view model stops the load without it
                // being tracked or shown as Error.
                throw e
            } catch (e: Exception) {
                tracker.trackException(e)
                mutableState.value = CatalogCategoryState.Error
            }
        }
    }

    fun reload(){
        // Loading is set before the new load starts, so a screen that shows Error or Success goes
        // back to its loading state during the retry.
        mutableState.value = CatalogCategoryState.Loading
        loadData()
    }



    /**
     * Holds the category to show; only its id is sent to the interactor.
     */
    data class PropertyBundle(
        val category: ProductCatalogCategory
    )
}
