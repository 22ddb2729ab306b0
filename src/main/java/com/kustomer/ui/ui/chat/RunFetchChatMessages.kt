/*
 * Fetches a conversation's messages and guards against overlapping fetches with a flag.
 */
package com.kustomer.ui.ui.chat

internal suspend fun KusChatViewModel.runFetchChatMessages(
    conversationId: String?,
    isRefreshing: Boolean,
) {
    var id = conversationId
    // A null or blank argument falls back to the view model's current conversation id.
    if (id.isNullOrBlank()) id = _conversationId.value
    // This returns before touching the flag, so a fetch already in flight keeps it set.
    if (isFetchingMsgs.value == true) return
    if (!id.isNullOrBlank()) {
        isFetchingMsgs.value = true
        chatMessageRepository.fetchChatMessages(id, isRefreshing)
    }
    isFetchingMsgs.value = false
}
