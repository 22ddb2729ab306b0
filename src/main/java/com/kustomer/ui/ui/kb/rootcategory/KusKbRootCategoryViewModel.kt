package com.kustomer.ui.ui.kb.rootcategory

import androidx.lifecycle.ViewModel
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.core.providers.KusKbProvider
import com.kustomer.ui.utils.KusNetworkMonitor

/** The knowledge base's root screen model, over the same providers as the category screens. */
internal class KusKbRootCategoryViewModel(
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    private val networkMonitor: KusNetworkMonitor,
) : ViewModel()
