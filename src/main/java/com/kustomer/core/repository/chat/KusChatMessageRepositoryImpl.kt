/*
 * Sends customer messages and reads conversation messages for the chat. Sending and delivery
 * receipts go through the chat API. Reading prefers the conversation's realtime channel history,
 * found through the conversation repository's channel info, and falls back to the paged API when
 * no such channel is known. Each returned message is stamped with the conversation id it was
 * fetched for. Failures are logged and returned as KusResult.Error.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChannelType
import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.models.chat.KusChatMessageNetworkPostBody
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.models.chat.KusUploadAttachment
import com.kustomer.core.network.api.KusClientChatApi
import com.kustomer.core.network.services.KusPubnubApi
import com.kustomer.core.utils.log.KusLog
import com.squareup.moshi.Moshi
import java.time.Instant

/**
 * Chat messages: sent and paged through the chat API, read from the conversation's realtime
 * channel history, and marked delivered.
 */
internal class KusChatMessageRepositoryImpl(
    internal val service: KusClientChatApi,
    private val pubnubService: KusPubnubApi,
    private val conversationRepository: KusConversationRepository,
    internal val moshi: Moshi,
) : KusChatMessageRepository {

    /** Attachments uploaded in this session, with their local file links. */
    internal val localAttachmentDetails = mutableListOf<KusChatAttachment>()

    /**
     * Only forgets the attachments uploaded in this session; nothing is sent to the server.
     */
    override fun clear() {
        localAttachmentDetails.clear()
    }

    override suspend fun sendMessageWithAttachment(
        message: String,
        payload: String,
        lastDeflectionData: KusKbLastDeflectionData,
        attachments: List<KusChatAttachment>,
        conversationId: String,
        initialMessages: List<String>,
    ): KusResult<KusChatMessage> =
        try {
            // Empty attachment lists and blank action payloads are sent as null rather than as an
            // empty list or string.
            val sent = service.postChatMessage(
                KusChatMessageNetworkPostBody(
                    body = message,
                    conversationId = conversationId,
                    attachmentIds = attachments.map { it.id }.ifEmpty { null },
                    actionValue = payload.ifBlank { null },
                    kbLastDeflectionData = lastDeflectionData,
                ),
            )
            // The caller's attachment objects and conversation id overwrite those on the returned
            // message, so the UI keeps the local attachment details.
            sent.attachments = attachments
            sent.conversationId = conversationId
            KusResult.Success(sent)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while sending chat message", e)
            KusResult.Error(e)
        }

    /**
     * The cast to a nullable list makes the call resolve to the overload taking
     * List<KusUploadAttachment>? instead of this method itself.
     */
    override suspend fun uploadAttachments(attachments: List<KusUploadAttachment>): KusResult<List<KusChatAttachment>> =
        uploadAttachments(attachments as List<KusUploadAttachment>?)

    private fun toMessages(conversationId: String, data: List<Any>?): List<Any> {
        val adapter = moshi.adapter(KusChatMessage::class.java)
        // Items that fail to decode are dropped rather than failing the page; for example, three
        // raw items with one malformed yield two messages. A null data list yields an empty list.
        return data.orEmpty().mapNotNull { item ->
            runCatching { adapter.fromJsonValue(item) }.getOrNull()?.also { it.conversationId = conversationId }
        }
    }

    override suspend fun fetchHistoricChatMessages(conversationId: String, page: Int, pageSize: Int): KusResult<List<Any>> =
        try {
            KusResult.Success(toMessages(conversationId, service.getHistoricChatMessages(conversationId, page, pageSize).data))
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching messages of $conversationId", e)
            KusResult.Error(e)
        }

    /**
     * Null when the conversation cannot be loaded or has no channel whose type string equals the
     * requested type's value; otherwise the first match's name.
     */
    private suspend fun channelOf(conversationId: String, type: KusChannelType): String? =
        conversationRepository.getConversation(conversationId).dataOrNull
            ?.channelInfo?.data?.channels?.firstOrNull { it.type == type.value }?.name

    override suspend fun fetchChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int,
        startTimeToken: Long?,
    ): KusResult<List<Any>> {
        // On the channel path, page and pageSize are ignored and startTimeToken pages the history
        // instead.
        val channel = channelOf(conversationId, KusChannelType.CONVERSATION)
            ?: return fetchHistoricChatMessages(conversationId, page, pageSize)
        // History items that are not KusChatMessage are kept as they are; only messages get the
        // conversation id.
        return when (val history = pubnubService.getChatHistory(channel, startTimeToken)) {
            is KusResult.Success -> KusResult.Success(
                history.data.orEmpty().map { item -> item.also { (it as? KusChatMessage)?.conversationId = conversationId } },
            )
            is KusResult.Error -> history
            KusResult.Loading -> KusResult.Loading
        }
    }

    override suspend fun fetchChatMessagesBeforeTimestamp(
        conversationId: String,
        timestamp: Long?,
        pageSize: Int,
    ): KusResult<List<Any>> =
        try {
            // A null timestamp means now; for example, 0 becomes "1970-01-01T00:00:00Z", the
            // ISO-8601 text Instant.toString produces.
            val before = Instant.ofEpochMilli(timestamp ?: System.currentTimeMillis()).toString()
            KusResult.Success(toMessages(conversationId, service.getChatMessagesBeforeTimestamp(conversationId, before, pageSize).data))
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching messages of $conversationId", e)
            KusResult.Error(e)
        }

    override suspend fun sendTypingStatus(conversationId: String, typingStatus: KusTypingStatus): KusResult<Boolean> {
        // With no shared-conversation channel, no typing event is sent and the result is
        // Success(false), not an error.
        val channel = channelOf(conversationId, KusChannelType.SHARED_CONVERSATION) ?: return KusResult.Success(false)
        return pubnubService.sendTypingStatus(typingStatus, channel)
    }

    override suspend fun markAsDelivered(conversationId: String, messages: List<KusChatMessage>): KusResult<Boolean> {
        // Only agent messages get delivery receipts; when none remain, the API is not called and
        // the result is Success(true).
        val agentMessages = messages.filter { it.direction == KusChatMessageDirection.AGENT }
        if (agentMessages.isEmpty()) return KusResult.Success(true)
        return try {
            // Ids go as one comma-separated string, for example "a,b".
            service.markAsDelivered(conversationId, agentMessages.joinToString(",") { it.id })
            KusResult.Success(true)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while marking messages of $conversationId delivered", e)
            KusResult.Error(e)
        }
    }

    override suspend fun transformMessage(conversationId: String, chatMessage: KusChatMessage): KusResult<KusChatMessage> {
        chatMessage.conversationId = conversationId
        return KusResult.Success(chatMessage)
    }

    override suspend fun markNewAgentMessagesDelivered() {
        // A failed channel-list fetch counts as no channels, and each channel's receipt result is
        // ignored.
        val channels = pubnubService.fetchActiveChannelList().dataOrNull.orEmpty()
        channels.forEach { channel ->
            val (conversationId, messages) = pubnubService.fetchMessagesWithoutDeliveryAction(channel)
            markAsDelivered(conversationId, messages)
        }
    }
}
