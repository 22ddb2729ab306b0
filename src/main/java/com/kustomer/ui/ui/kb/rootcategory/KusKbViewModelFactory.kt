/*
 * Creates the root category view model with the knowledge base provider, chat provider and network
 * monitor it needs.
 */
package com.kustomer.ui.ui.kb.rootcategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.core.providers.KusKbProvider
import com.kustomer.ui.utils.KusNetworkMonitor

internal class KusKbViewModelFactory(
  private val kbProvider: KusKbProvider,
  private val chatProvider: KusChatProvider,
  private val networkMonitor: KusNetworkMonitor
): ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Whatever modelClass asks for, each call returns a new KusKbRootCategoryViewModel cast to T.
    return KusKbRootCategoryViewModel(kbProvider, chatProvider, networkMonitor) as T
  }
}
