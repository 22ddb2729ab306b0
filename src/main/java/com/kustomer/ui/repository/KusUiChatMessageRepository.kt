package com.kustomer.ui.repository

import androidx.lifecycle.LiveData
import com.kustomer.core.models.KusInitialMessage
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessageAction
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusTypingIndicator
import com.kustomer.core.models.chat.KusUploadAttachment
import com.kustomer.core.models.chat.KusUser
import com.kustomer.ui.model.KusSplitChatMessage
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

    /** Fetches [conversationId] (the open conversation when null) from the server and makes it the open one. */
    suspend fun getConversationById(conversationId: String?): KusResult<KusConversation>

    /** The assistant's greeting messages as history rows. */
    suspend fun getInitialMessages(assistantId: String?): List<KusSplitChatMessage>

    /** Starts a conversation with the customer's first messages; the result pairs it with the messages created. */
    suspend fun createConversation(
        title: String?,
        attributes: Map<String, Any>?,
        initialMessages: List<KusInitialMessage>?,
        assistantId: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>?,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>>

    suspend fun sendMessageWithAttachment(
        message: String?,
        attachments: List<KusUploadAttachment>?,
        conversationId: String,
        deflectionData: KusKbLastDeflectionData?,
        messageAction: KusMessageAction? = null,
    ): KusResult<KusChatMessage>

    /** Sends the rating of a satisfaction form; the result is the form with its response. */
    suspend fun submitSatisfactionRating(satisfactionId: String, rating: Int, conversationId: String): KusResult<KusSatisfaction>

    /** Marks the agents' messages of the open conversation read. */
    suspend fun markNewMessagesRead(conversationId: String, channelName: String?, fragmentDestroyedOrPaused: Boolean)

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
