/*
 * Runs knowledge-base article searches and exposes the latest result as LiveData for a search
 * screen. search sets Loading right away, then stores the provider's result from a coroutine.
 * articles, noResult and networkError are all derived from that one searchResult. networkError and
 * tryReconnect also join it with the network monitor's state, so a reconnect event is true only
 * when the monitor asks to reconnect and the last search failed on an unknown host with no
 * articles shown.
 */
package com.kustomer.ui.ui.kb.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.providers.KusKbProvider
import com.kustomer.ui.model.KusEvent
import com.kustomer.ui.utils.KusNetworkMonitor
import com.kustomer.ui.utils.extensions.combine
import com.kustomer.ui.utils.helpers.KusLocalization
import java.net.UnknownHostException
import kotlinx.coroutines.launch

internal class KusKbSearchViewModel(
    private val kbProvider: KusKbProvider,
    networkMonitor: KusNetworkMonitor,
) : ViewModel() {

    private val searchResult = MutableLiveData<KusResult<List<KusKbArticle>>>()

    /**
     * Loading and Error both map to an empty list, so earlier results are cleared while a new
     * search runs.
     */
    val articles = searchResult.map { result ->
        when (result) {
            is KusResult.Success -> result.body
            else -> listOf()
        }
    }

    val networkConnected = networkMonitor.observeNetworkState()
        .map { isConnected -> isConnected }

    /**
     * Only a successful empty body counts, so Loading and Error never show the empty-results
     * state.
     */
    val noResult = searchResult.map { result ->
        result is KusResult.Success && result.body.isEmpty()
    }

    /**
     * articles.value is read when this fires, not observed, so it reflects whatever articles last
     * held.
     */
    val networkError = combine(searchResult, networkConnected) { result, isConnected ->
        isConnected && result is KusResult.Error
                && result.exception is UnknownHostException
                && articles.value.isNullOrEmpty()
    }

    private val shouldReconnect = networkConnected.map { networkMonitor.shouldReconnect(it) }

    val tryReconnect = combine(shouldReconnect, networkError) { isConnected, isError ->
            KusEvent(isConnected && isError)
        }

    fun search(term: String) {
        // Set synchronously so observers see Loading before the coroutine's result arrives.
        searchResult.value = KusResult.Loading
        viewModelScope.launch {
            kbProvider.searchArticles(term, 1, 101, KusLocalization.getKbLocale()).let {
                searchResult.postValue(it)
            }
        }
    }
}
