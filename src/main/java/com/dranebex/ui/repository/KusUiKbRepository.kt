package com.dranebex.ui.repository

import com.dranebex.core.models.chat.KusKbLastDeflectionData

/**
 * The articles the assistant last offered in chat and which of them the customer opened, sent
 * along with the next message.
 */
internal class KusUiKbRepository {
    private var lastDeflectionData: KusKbLastDeflectionData? = null

    fun getKbLastDeflectionData(): KusKbLastDeflectionData? = lastDeflectionData

    fun kbDeflectArticleVisited(data: KusKbLastDeflectionData) {
        lastDeflectionData = data
    }

    fun clear() {
        lastDeflectionData = null
    }
}
