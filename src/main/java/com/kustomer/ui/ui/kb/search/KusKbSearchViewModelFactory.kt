/*
 * Creates KusKbSearchViewModel with the held provider and network monitor for ViewModelProvider,
 * whatever class is requested.
 */
package com.kustomer.ui.ui.kb.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kustomer.core.providers.KusKbProvider
import com.kustomer.ui.utils.KusNetworkMonitor

internal class KusKbSearchViewModelFactory(
    private val kbProvider: KusKbProvider,
    private val networkMonitor: KusNetworkMonitor,
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so this factory fits only requests for KusKbSearchViewModel.
        return KusKbSearchViewModel(kbProvider, networkMonitor) as T
    }
}
