package com.kustomer.ui.listeners

import android.content.Context

import com.kustomer.core.listeners.KusChatListener
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationPreview
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusTypingIndicator
import com.kustomer.core.models.chat.KusUser
import com.kustomer.core.models.pubnub.KusPresenceEvent
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.core.utils.log.KusLog.kusLogDebug
import com.kustomer.ui.Kustomer
import com.kustomer.ui.repository.KusUiChatMessageRepository
import com.kustomer.ui.repository.KusUiConversationRepository
import com.kustomer.ui.utils.helpers.KusNotificationService

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Receives conversation updates from other components of the system
 * and forwards them to the UI repositories.
 */
internal class KusChatListenerImpl(private val conversationRepository: KusUiConversationRepository,
                                   private val chatMessageRepository: KusUiChatMessageRepository,
                                   private val chatProvider: KusChatProvider,
                                   private val context: Context,
                                   private val job: CompletableJob = SupervisorJob(),
                                   private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)) : KusChatListener {

    /**
     * Triggered when the assistant ends a conversation.
     */
    override fun onAssistantEnded(conversation: KusConversation) {
        kusLogDebug("onConversationUpdated $conversation")
        addOrReplace(conversation)
    }

    /**
     * Triggered when a conversation is created.
     */
    override fun onConversationCreated(conversation: KusConversation) {
        // A new conversation is only logged; the repositories are left unchanged.
        kusLogDebug("onConversationCreated $conversation")
    }

    /**
     * Triggered when a conversation is ended.
     */
    override fun onConversationEnded(conversation: KusConversation) {
        kusLogDebug("onConversationEnded $conversation")
        addOrReplace(conversation)
    }

    /**
     * Triggered when a conversation is deleted.
     */
    override fun onConversationDeleted(conversation: KusConversation) {
        kusLogDebug("onConversationDeleted $conversation")
        // A deleted conversation is stored like any other update rather than removed.
        addOrReplace(conversation)
    }

    /**
     * Triggered when a conversation is unended.
     */
    override fun onConversationUnended(conversation: KusConversation) {
        kusLogDebug("onConversationUnended $conversation")
        addOrReplace(conversation)
    }

    /**
     * Triggered when a conversation's unread message count changes
     */
    override fun onUnreadCountChange(conversationId: String, unreadCount: Int) {
        // Each call starts its own coroutine on Dispatchers.Default, so two quick updates for one
        // conversation may apply in either order. The SupervisorJob keeps one failed update from
        // cancelling the others.
        scope.launch { conversationRepository.updateUnreadCount(conversationId, unreadCount) }
    }

    /**
     * Triggered when a conversation's last message at property changes
     */
    override fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long) {
        scope.launch { conversationRepository.updateLastMessageAt(conversationId, lastMessageAt) }
    }

    /**
     * Triggered when a conversation preview changes
     */
    override fun onPreviewChanged(conversationId: String, preview: KusConversationPreview) {
        scope.launch { conversationRepository.updatePreview(conversationId, preview) }
    }

    /**
     * Triggered when a conversation is merged.
     *
     * @param source original conversation that was merged into target
     * @param target conversation that the source must be merged into
     */
    override fun onConversationMerged(source: KusConversation, target: KusConversation) {
        kusLogDebug("onConversationMerged source: $source target: $target")
        // One coroutine keeps the order: messages are merged before conversations.
        scope.launch {
            chatMessageRepository.onConversationMerged(source, target)
            conversationRepository.onConversationMerged(source, target)
        }
    }


    /**
     * Triggered when a chat message is added to the conversation.
     *
     * Agent messages that the repository did not already know of may show an in-app notification.
     */
    override fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {
        scope.launch {
            if (chatMessage.direction == KusChatMessageDirection.AGENT) {
                val shouldNotify = chatMessageRepository.addOrIgnoreChatMessage(conversationId, chatMessage)
                // An in-app notification appears only for AGENT messages when
                // addOrIgnoreChatMessage returns false, sentByUser is non-null, Kustomer options
                // exist and showInAppNotifications is set.
                if (!shouldNotify && chatMessage.sentByUser != null) {
                    Kustomer.kustomerOptions?.let {
                        if (it.showInAppNotifications) {
                            KusNotificationService.showInAppNotification(chatMessage, context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Triggered when the customer is merged
     *
     * @param customerId: customer id that the current customer was merged into.
     */
    override fun onCustomerMerged(customerId: String) {
        kusLogDebug("onCustomerMerged $customerId")
        // This runs on the caller's thread, not in scope, so the list is empty before the method
        // returns.
        conversationRepository.clear()
        // Online presence is sent again only while the UI is visible.
        if (Kustomer.isVisible()) {
            chatProvider.sendPresenceActivity(KusPresenceEvent.ONLINE)
        }
    }

    /**
     * Triggered when the customer is deleted
     */
    override fun onCustomerDeleted() {
        kusLogDebug("onCustomerDeleted")
        // Message state is cleared before the conversation list, both synchronously.
        chatMessageRepository.onCustomerDeleted()
        conversationRepository.clear()
    }

    /**
     * Triggered when an agent assigned to a conversation is about to join the conversation
     */
    override fun onAgentJoined(conversationId: String, agent: KusUser) {
        kusLogDebug("onAgentUpdate $conversationId $agent")
        scope.launch {
            val result = conversationRepository.addAgent(conversationId, agent)
            if (result is KusResult.Success) {
                // Only a successful add updates the open conversation; a failed result is dropped.
                chatMessageRepository.updateIfCurrentConversation(result.data)
            }
        }

    }

    override fun onAgentIsTyping(conversationId: String, typingIndicator: KusTypingIndicator) {
        // This runs on the caller's thread with no coroutine, unlike most updates here.
        chatMessageRepository.updateAgentTyping(conversationId, typingIndicator)
    }

    override fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction) {
        kusLogDebug("onSatisfactionEventReceived $satisfaction")
        scope.launch {
            val hasFetchedMsg = chatMessageRepository.onSatisfactionReceived(conversationId, satisfaction)
            // The satisfaction notification appears only when onSatisfactionReceived returns
            // false; its sender is the organization returned by getOrgAsUser.
            if (!hasFetchedMsg) {
                val sender = chatMessageRepository.getOrgAsUser()
                KusNotificationService.showSatisfactionNotification(
                        conversationId, sender, satisfaction, context)
            }
        }
    }

    private fun addOrReplace(conversation: KusConversation) {
        scope.launch {
            // The repository is replaced first, so the open conversation is then updated from the
            // same object.
            conversationRepository.addOrReplace(conversation)
            chatMessageRepository.updateIfCurrentConversation(conversation)
        }
    }

}
