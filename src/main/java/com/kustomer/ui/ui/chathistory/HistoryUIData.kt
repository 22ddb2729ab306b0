package com.kustomer.ui.ui.chathistory

import com.kustomer.ui.model.KusUIConversation

/** What the conversation list shows: the conversations, and whether the offline banner is up. */
internal data class HistoryUIData(
    val conversations: List<KusUIConversation>?,
    val showNetworkBanner: Boolean?,
) {
    val showOfflineBanner: Boolean?
        get() = showNetworkBanner
}
