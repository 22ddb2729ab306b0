/*
 * Gives the Kustomer chat listener interface a base class whose callbacks all ignore their
 * arguments and return nothing. The SDK can therefore call any of them on a subclass with no
 * effect unless the subclass overrides it. The class keeps no state and needs no call order.
 */
package app.dogo.com.dogo_android.support.kustomer

import com.kustomer.core.listeners.KusChatListener
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationPreview
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusTypingIndicator
import com.kustomer.core.models.chat.KusUser

/**
 * Adapter that provides no-op implementations of KusChatListener callbacks.
 * Subclass and override only the methods you need.
 */
open class KustomerChatListenerAdapter : KusChatListener {
    /**
     * Since every body here is empty, an override does not need to call super.
     */
    override fun onAgentIsTyping(conversationId: String, typingIndicator: KusTypingIndicator) {}
    override fun onAgentJoined(conversationId: String, agent: KusUser) {}
    override fun onAssistantEnded(conversation: KusConversation) {}
    override fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {}
    override fun onConversationDeleted(conversation: KusConversation) {}
    override fun onConversationEnded(conversation: KusConversation) {}
    override fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long) {}
    /**
     * Both the merged source and its target arrive in a single call, so a subclass tracking
     * conversations must update both.
     */
    override fun onConversationMerged(source: KusConversation, target: KusConversation) {}
    override fun onConversationUnended(conversation: KusConversation) {}
    override fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction) {}
    override fun onUnreadCountChange(conversationId: String, unreadCount: Int) {}
    override fun onPreviewChanged(conversationId: String, preview: KusConversationPreview) {}
    override fun onCustomerMerged(customerId: String) {}
    /**
     * Unlike onCustomerMerged, this callback carries no identifier, so its arguments cannot tell a
     * subclass which customer it concerned.
     */
    override fun onCustomerDeleted() {}
}
