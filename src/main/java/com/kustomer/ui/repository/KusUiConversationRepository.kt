/*
 * Declares the conversation store the UI works with. It exposes one observable LiveData holding a
 * KusResult of the conversation list. Suspend calls fetch or create conversations, handle a merge,
 * and change single fields of a conversation found by id. clear is the one synchronous reset.
 */
package com.kustomer.ui.repository

import androidx.lifecycle.LiveData
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationPreview
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessageAction
import com.kustomer.core.models.chat.KusUploadAttachment
import com.kustomer.core.models.chat.KusUser

/** The conversation list the UI shows, kept in step with realtime events. */
internal interface KusUiConversationRepository {
    /**
     * Only addAgent and createConversation return a KusResult; every other suspend member returns
     * Unit, so its caller learns nothing of success or failure.
     */
    suspend fun addAgent(conversationId: String, agent: KusUser): KusResult<KusConversation>

    suspend fun addOrReplace(conversation: KusConversation)

    fun clear()

    /**
     * Every parameter is nullable, so a conversation can be requested with no title, messages,
     * attachments or assistant. Success pairs the conversation with a list of chat messages.
     */
    suspend fun createConversation(
        title: String?,
        messages: List<String>?,
        attachments: List<KusUploadAttachment>?,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attributes: Map<String, Any>?,
        initialMessages: List<String>?,
        assistantId: String?,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>>

    suspend fun fetchConversations(isRefreshing: Boolean)

    fun observeConversations(): LiveData<KusResult<List<KusConversation>>>

    /**
     * Both sides of the merge are passed whole, not by id.
     */
    suspend fun onConversationMerged(source: KusConversation, target: KusConversation)

    suspend fun updateLastMessageAt(conversationId: String, lastMessageAt: Long)

    /**
     * A null preview is accepted.
     */
    suspend fun updatePreview(conversationId: String, preview: KusConversationPreview?)

    suspend fun updateUnreadCount(conversationId: String, unreadCount: Int)
}
