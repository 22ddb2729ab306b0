/*
 * Fans chat events out to many listeners. The class implements the listener interface itself, so
 * whatever produces events calls one object. Each override loops over the registered set and
 * forwards the same arguments unchanged. Registration through addListener, removeListener and
 * removeAllListeners may happen while a dispatch is running.
 */
package com.kustomer.core.listeners

import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationPreview
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusTypingIndicator
import com.kustomer.core.models.chat.KusUser
import java.util.concurrent.CopyOnWriteArraySet

/** Hands every chat event to each registered listener, in the order they were added. */
class KusListenerManagerImpl : KusChatListener {
    /**
     * Each forEach runs over a snapshot of this CopyOnWriteArraySet. A listener that adds or
     * removes listeners inside a callback therefore causes no ConcurrentModificationException, and
     * the change applies from the next event. Adding an equal listener twice keeps one entry, so
     * it is called once per event.
     */
    private val listeners = CopyOnWriteArraySet<KusChatListener>()

    /**
     * Each add copies the backing array, which stays cheap while there are few listeners. A
     * duplicate is ignored.
     */
    fun addListener(listener: KusChatListener) {
        listeners.add(listener)
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    fun removeListener(listener: KusChatListener) {
        listeners.remove(listener)
    }

    fun removeAllListeners() {
        listeners.clear()
    }

    /**
     * If a listener throws, the loop stops here. Later listeners miss the event and the exception
     * reaches the caller. The same holds for every dispatch below.
     */
    override fun onAgentIsTyping(conversationId: String, typingIndicator: KusTypingIndicator) {
        listeners.forEach { it.onAgentIsTyping(conversationId, typingIndicator) }
    }

    override fun onAgentJoined(conversationId: String, agent: KusUser) {
        listeners.forEach { it.onAgentJoined(conversationId, agent) }
    }

    override fun onAssistantEnded(conversation: KusConversation) {
        listeners.forEach { it.onAssistantEnded(conversation) }
    }

    override fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {
        listeners.forEach { it.onChatMessageReceived(conversationId, chatMessage) }
    }

    /**
     * This overrides the interface's empty default, so creation events do reach the registered
     * listeners.
     */
    override fun onConversationCreated(conversation: KusConversation) {
        listeners.forEach { it.onConversationCreated(conversation) }
    }

    override fun onConversationDeleted(conversation: KusConversation) {
        listeners.forEach { it.onConversationDeleted(conversation) }
    }

    override fun onConversationEnded(conversation: KusConversation) {
        listeners.forEach { it.onConversationEnded(conversation) }
    }

    override fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long) {
        listeners.forEach { it.onConversationLastMessageAtChanged(conversationId, lastMessageAt) }
    }

    override fun onConversationMerged(source: KusConversation, target: KusConversation) {
        listeners.forEach { it.onConversationMerged(source, target) }
    }

    override fun onConversationUnended(conversation: KusConversation) {
        listeners.forEach { it.onConversationUnended(conversation) }
    }

    override fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction) {
        listeners.forEach { it.onSatisfactionEventReceived(conversationId, satisfaction) }
    }

    override fun onUnreadCountChange(conversationId: String, unreadCount: Int) {
        listeners.forEach { it.onUnreadCountChange(conversationId, unreadCount) }
    }

    override fun onPreviewChanged(conversationId: String, preview: KusConversationPreview) {
        listeners.forEach { it.onPreviewChanged(conversationId, preview) }
    }

    override fun onCustomerMerged(customerId: String) {
        listeners.forEach { it.onCustomerMerged(customerId) }
    }

    override fun onCustomerDeleted() {
        listeners.forEach { it.onCustomerDeleted() }
    }
}
