/*
 * Declares the chat message operations: sending messages with attachments, uploading files,
 * reading message pages, typing status, delivery marking and message transformation. Every method
 * except clear suspends, and every method except clear and markNewAgentMessagesDelivered reports
 * its outcome as a KusResult.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.models.chat.KusUploadAttachment

internal interface KusChatMessageRepository {

    fun clear()

    suspend fun sendMessageWithAttachment(
        message: String,
        payload: String,
        lastDeflectionData: KusKbLastDeflectionData,
        attachments: List<KusChatAttachment>,
        conversationId: String,
        initialMessages: List<String>,
    ): KusResult<KusChatMessage>

    /**
     * Yields the KusChatAttachment list type that sendMessageWithAttachment accepts.
     */
    suspend fun uploadAttachments(
        attachments: List<KusUploadAttachment>,
    ): KusResult<List<KusChatAttachment>>

    /**
     * Results are typed as List<Any>, so callers must check each element's type.
     */
    suspend fun fetchHistoricChatMessages(conversationId: String, page: Int, pageSize: Int): KusResult<List<Any>>

    /**
     * startTimeToken defaults to null, so callers may page without giving one.
     */
    suspend fun fetchChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int,
        startTimeToken: Long? = null
    ): KusResult<List<Any>>

    /**
     * timestamp is nullable here.
     */
    suspend fun fetchChatMessagesBeforeTimestamp(
        conversationId: String,
        timestamp: Long?,
        pageSize: Int,
    ): KusResult<List<Any>>

    suspend fun sendTypingStatus(conversationId: String, typingStatus: KusTypingStatus): KusResult<Boolean>

    suspend fun markAsDelivered(conversationId: String, messages: List<KusChatMessage>): KusResult<Boolean>

    suspend fun transformMessage(conversationId: String, chatMessage: KusChatMessage): KusResult<KusChatMessage>

    suspend fun markNewAgentMessagesDelivered()

}
