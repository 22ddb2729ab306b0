/*
 * Fetches a conversation by id and hands the raw result, errors included, to the repository;
 * invalid ids are ignored.
 */
package com.kustomer.ui.repository

import com.kustomer.core.models.KusResult

internal suspend fun KusUiChatMessageRepositoryImpl.loadCurrentConversation(conversationId: String) {
    if (isValidConversationId(conversationId)) {
        val getConversationResult = chatProvider.getConversation(conversationId)
        updateCurrentConversation(getConversationResult)
    }
}
