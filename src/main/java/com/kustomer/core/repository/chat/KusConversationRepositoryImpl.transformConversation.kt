/*
 * Sets a conversation's unread count and merges its responders, resolved through the user
 * repository, into its user set, then returns the same object it changed.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.models.chat.KusConversation

// Sets the unread count and adds the responders to the conversation users
internal suspend fun KusConversationRepositoryImpl.transformConversationUsers(conversation: KusConversation): KusConversation {
    conversation.unreadMessageCount = getUnreadCountForConversation(conversation.id)
    val users = conversation.users?.toMutableSet() ?: mutableSetOf()
    val conversationUsers = conversation.responders
    if (!conversationUsers.isNullOrEmpty()) {
        // Responders whose lookup yields no data are dropped.
        users.addAll(conversationUsers.mapNotNull { userId -> userRepository.getUser(userId).dataOrNull })
    }
    // Without this check, a null users field would become an empty set.
    if (users.isNotEmpty()) {
        conversation.users = users
    }
    return conversation
}
