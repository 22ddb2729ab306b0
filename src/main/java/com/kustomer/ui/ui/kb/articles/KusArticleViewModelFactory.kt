/*
 * Lets the ViewModel framework create a KusArticleViewModel from the provider, the knowledge base
 * id and the two optional URLs held here, because that view model needs these constructor
 * arguments.
 */
package com.kustomer.ui.ui.kb.articles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kustomer.core.providers.KusKbProvider

internal class KusArticleViewModelFactory(
    private val kbProvider: KusKbProvider,
    private val knowledgeBaseId: String?,
    private val articleUrl: String?,
    private val articleEmbeddedUrl: String?
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and a KusArticleViewModel is always built, so the unchecked cast holds
     * only when that class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return KusArticleViewModel(
            kbProvider,
            knowledgeBaseId,
            articleUrl,
            articleEmbeddedUrl,
        ) as T
    }
}
