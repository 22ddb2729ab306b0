package app.dogo.com.dogo_android.feature.catalog.brand.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import brandpage.BrandPageState
import app.dogo.analytics.BrandWebsiteEvents
import app.dogo.shared.models.event.IdParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TelsaLinPageViewModel(
    private val propertyBundle: PropertyBundle,
    private val tracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Starts as BrandPageEmpty so collectors have a value before the coroutine launched from init
     * sets BrandPageResult.
     */
    private val mutableState = MutableStateFlow<BrandPageState>(BrandPageState.BrandPageEmpty)
    val state = mutableState.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            try {
                // The brand comes straight from the bundle, so nothing is fetched; BrandPageLoading
                // (which closes the page) appears only if building the result throws.
                mutableState.value = BrandPageState.BrandPageResult(
                    brandPage = propertyBundle.brandPage
                )
            } catch (e: Exception) {
                tracker.trackException(e)
                mutableState.value = BrandPageState.BrandPageLoading
            }
        }
    }

    fun onSelectClicked() {
        // Each tap sends one event paired with this brand's id.
        tracker.logEvent(BrandWebsiteEvents.brandWebsiteTap.withParams(IdParam() to propertyBundle.brandPage.id))
    }

    data class PropertyBundle(val brandPage: ProductBrandPage)
}
