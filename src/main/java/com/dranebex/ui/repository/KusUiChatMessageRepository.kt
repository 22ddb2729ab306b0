package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser
import kotlinx.coroutines.flow.Flow

/** The open conversation and its chat history as the UI shows them, kept in step with realtime events. */
internal interface KusUiChatMessageRepository {
    fun getCurrentConversationFlow(): Flow<KusResult<KusConversation>>

    /** The history rows of [conversationId]: split messages and satisfaction forms, oldest first. */
    fun getChatHistoryFlow(conversationId: String): Flow<List<Any>>

    fun observeAgentTyping(): LiveData<KusTypingIndicator>

    suspend fun setCurrentConversationFromId(conversationId: String)

    fun isValidConversationId(conversationId: String?): Boolean

    /** Loads the next page of the history; [isRefreshing] starts again from the newest page. */
    suspend fun fetchChatMessages(conversationId: String, isRefreshing: Boolean = false)

    suspend fun getConversation(conversationId: String): KusResult<KusConversation>

    suspend fun getConversationById(conversationId: String): KusResult<KusConversation>

    suspend fun getInitialMessages(assistantId: String?): KusResult<List<KusChatMessage>>

    /** Adds an incoming message to the open conversation; true when it belongs there (the user sees it). */
    suspend fun addOrIgnoreChatMessage(conversationId: String, chatMessage: KusChatMessage): Boolean

    suspend fun onConversationMerged(source: KusConversation, target: KusConversation)

    suspend fun updateIfCurrentConversation(conversation: KusConversation)

    fun updateAgentTyping(conversationId: String, typingIndicator: KusTypingIndicator)

    /** Adds a satisfaction form to the open conversation; true when it belongs there. */
    suspend fun onSatisfactionReceived(conversationId: String, satisfaction: KusSatisfaction): Boolean

    /** The organisation as the sender of its own notices. */
    suspend fun getOrgAsUser(): KusUser?

    fun onCustomerDeleted()

    fun clear()
}
