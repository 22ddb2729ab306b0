package com.kustomer.ui.repository

import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.kb.KusKbArticle

/**
 * The articles the assistant last offered in chat and which of them the customer opened, sent
 * along with the next message.
 */
internal class KusUiKbRepository {
    private var lastDeflectionData: KusKbLastDeflectionData? = null

    fun getKbLastDeflectionData(): KusKbLastDeflectionData? = lastDeflectionData

    fun kbDeflectArticleVisited(article: KusKbArticle) {
        lastDeflectionData = (lastDeflectionData ?: KusKbLastDeflectionData()).copy(articleVisited = article.id)
    }

    fun clear() {
        lastDeflectionData = null
    }
}
