/*
 * Callbacks for realtime chat events, one method per kind of event, each given the conversation or
 * customer it concerns. Only onConversationCreated has a default empty body, so an implementer
 * must override every other method.
 */
package com.kustomer.core.listeners

import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationPreview
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusTypingIndicator
import com.kustomer.core.models.chat.KusUser

/** Realtime chat events the SDK hands to the app and to its own UI. */
interface KusChatListener {
    fun onAgentIsTyping(conversationId: String, typingIndicator: KusTypingIndicator)

    fun onAgentJoined(conversationId: String, agent: KusUser)

    fun onAssistantEnded(conversation: KusConversation)

    fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage)

    fun onConversationCreated(conversation: KusConversation) {}

    fun onConversationDeleted(conversation: KusConversation)

    fun onConversationEnded(conversation: KusConversation)

    /**
     * The time is a non-null Long here, unlike KusConversation.lastMessageAt, which may be null.
     */
    fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long)

    /**
     * Both sides are passed, in order: the conversation merged away, then the one it was merged
     * into.
     */
    fun onConversationMerged(source: KusConversation, target: KusConversation)

    fun onConversationUnended(conversation: KusConversation)

    fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction)

    fun onUnreadCountChange(conversationId: String, unreadCount: Int)

    fun onPreviewChanged(conversationId: String, preview: KusConversationPreview)

    fun onCustomerMerged(customerId: String)

    /**
     * No customer id is passed, unlike onCustomerMerged.
     */
    fun onCustomerDeleted()
}
