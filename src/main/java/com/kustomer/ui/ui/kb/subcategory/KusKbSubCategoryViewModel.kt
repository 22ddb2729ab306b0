/*
 * Loads one knowledge-base category and derives the screen state from that single result. The ui
 * data, the empty-result flag and the network-error flag all map from the category LiveData.
 * Connection changes are turned into one-off reconnect events, and fetchCategoryById can be called
 * again to reload. The branding flag comes from the chat settings, fetched once at creation.
 */
package com.kustomer.ui.ui.kb.subcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKbCategory
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.core.providers.KusKbProvider
import com.kustomer.ui.model.KusEvent
import com.kustomer.ui.utils.KusNetworkMonitor
import com.kustomer.ui.utils.extensions.combine
import com.kustomer.ui.utils.helpers.KusLocalization
import kotlinx.coroutines.launch

/** What a category screen shows: its title, description, sub-categories and articles. */
internal data class KusKbSubCategoryUiData(
    val title: String?,
    val categoryDescription: String?,
    val subCategories: List<KusKbCategory>?,
    val articles: List<KusKbArticle>?,
)

/** Loads one knowledge-base category, and loads it again when the connection comes back. */
internal class KusKbSubCategoryViewModel(
    private val categoryId: String,
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    private val networkMonitor: KusNetworkMonitor,
) : ViewModel() {

    /**
     * Empty until the first fetch finishes; the mapped LiveData below emit nothing until this has
     * a value.
     */
    private val category = MutableLiveData<KusResult<KusKbCategory?>>()

    val subCategoriesUiData: LiveData<KusKbSubCategoryUiData> = category.map { result ->
        val data = result.dataOrNull
        // On an error, or a success with null data, every field is null.
        KusKbSubCategoryUiData(data?.title, data?.description, data?.subCategories, data?.articles)
    }

    /**
     * Example: a success with an empty sub-category list and null articles gives true. An error
     * gives false, so the empty state is not shown on failure.
     */
    val noResult: LiveData<Boolean> = category.map { result ->
        result is KusResult.Success && result.data?.subCategories.isNullOrEmpty() && result.data?.articles.isNullOrEmpty()
    }

    val networkConnected: LiveData<Boolean> = networkMonitor.observeNetworkState()

    /**
     * True only while connected and the last fetch failed, so a failure while offline does not
     * count as a network error here.
     */
    val networkError: LiveData<Boolean> = combine(category, networkConnected) { result, isConnected ->
        isConnected && result is KusResult.Error
    }

    val tryReconnect: LiveData<KusEvent<Boolean>> =
        networkConnected.map { KusEvent(networkMonitor.shouldReconnect(it)) }

    private val _kustomerBranding = MutableLiveData<Boolean>()
    val kustomerBranding: LiveData<Boolean> = _kustomerBranding

    init {
        // The category fetch and the settings fetch are launched separately, so neither waits for
        // the other.
        fetchCategoryById()
        viewModelScope.launch {
            // Branding shows only when the setting is true; a failed fetch or a missing flag hides
            // it.
            _kustomerBranding.value = chatProvider.getChatSettings().dataOrNull?.showBrandingIdentifier == true
        }
    }

    fun fetchCategoryById() {
        viewModelScope.launch {
            // The locale is read on each call, so a reload uses the current one.
            category.value = kbProvider.fetchCategoryById(categoryId, KusLocalization.getKbLocale())
        }
    }
}

/**
 * Passes the same four arguments to every view model it creates.
 */
internal class KusKbSubCategoryViewModelFactory(
    private val categoryId: String,
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    private val networkMonitor: KusNetworkMonitor,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        KusKbSubCategoryViewModel(categoryId, kbProvider, chatProvider, networkMonitor) as T
}
