package com.kustomer.core.repository.chat

import androidx.lifecycle.LiveData
import com.kustomer.core.models.KusObjectBaseModel
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusSatisfactionNetworkPostBody

/**
 * Repository for conversation-related operations.
 * Handles conversation CRUD, unread counts, and conversation state management.
 */
interface KusConversationRepository {

    // ===== ACTIVE CONVERSATION MANAGEMENT =====

    /**
     * Fetch list of currently active conversation IDs.
     *
     * @param brandId The brand ID to fetch active chats for
     */
    suspend fun fetchActiveConversationIds(brandId: String)

    /**
     * Clear the repository state.
     */
    fun clear()

    // ===== CONVERSATION CRUD =====

    /**
     * Get conversation details.
     */
    suspend fun getConversation(conversationId: String): KusResult<KusConversation>

    /**
     * Fetch a conversation.
     */
    suspend fun fetchConversation(conversationId: String): KusResult<KusConversation>

    /**
     * Fetch a page of conversations.
     */
    suspend fun fetchConversations(
        page: Int,
        pageSize: Int,
        brandId: String
    ): KusResult<List<KusConversation>>

    /**
     * Create a new conversation
     */
    suspend fun createConversation(
        title: String,
        assistant: String? = null,
        brandId: String,
        attributes: Map<String, Any>
    ): KusResult<KusConversation>

    /**
     * Mark messages of a conversation as read.
     *
     * @param conversationId The conversation to mark as read
     * @param messageIds The IDs of the messages to mark as read
     * @param satisfactionId The satisfaction ID of the conversation
     */
    suspend fun markRead(
        conversationId: String,
        messageIds: List<String>,
        satisfactionId: String?
    )

    /**
     * Update conversation custom attributes
     */
    suspend fun describeConversation(
        conversationId: String,
        customAttributes: Map<String, Any>
    ): KusResult<KusObjectBaseModel>

    /**
     * Fetch unread count for conversations
     */
    suspend fun fetchUnreadCount(): KusResult<Map<String, Int>>

    /**
     * Reopen a conversation
     */
    suspend fun reopenConversation(conversationId: String): KusResult<KusConversation>

    /**
     * End a conversation
     */
    suspend fun endConversation(conversationId: String): KusResult<KusConversation>

    /**
     * Submit conversation satisfaction survey
     */
    suspend fun submitSatisfactionForm(
        conversationSatisfactionId: String,
        response: KusSatisfactionNetworkPostBody,
        conversationId: String
    ): KusResult<KusSatisfaction>

    // ===== UNREAD COUNT MANAGEMENT =====

    /**
     * Observe the total unread count across all conversations (reactive)
     */
    fun observeUnreadCount(): LiveData<Int>

    /**
     * Increment unread count for a conversation and return the total unread count.
     */
    fun incrementUnreadCountInMap(conversationId: String): Int

    // ===== CONVERSATION TRANSFORMATION =====

    /**
     * Transform a conversation.
     */
    suspend fun transformConversation(conversation: KusConversation): KusConversation

    // ===== CONVERSATION STATE MANAGEMENT =====

    /**
     * Observe which conversation IDs are currently active (reactive).
     */
    fun observeActiveConversationIds(): LiveData<Set<String>>

    /**
     * Add or replace a conversation.
     *
     * @param conversation The conversation to add/replace
     */
    suspend fun addOrReplace(conversation: KusConversation)

    /**
     * Mark a conversation as ended.
     */
    suspend fun markConversationEnded(conversation: KusConversation)

    /**
     * Mark a conversation as deleted.
     */
    suspend fun markConversationDeleted(conversation: KusConversation)
}
