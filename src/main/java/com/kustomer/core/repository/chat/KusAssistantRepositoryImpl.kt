/*
 * Caches chat assistants by id and sends assistant messages and knowledge-base deflection data
 * through KusClientChatApi, reporting outcomes as KusResult values. fetchAssistant always calls
 * the server and stores the answer in assistantMap. getAssistant serves from that map and falls
 * back to fetchAssistant on a miss, and postAssistantMessage relies on getAssistant to fill in the
 * assistant fields of a first message. Network calls run on ioDispatcher, and caught failures come
 * back as KusResult.Error rather than being thrown. Writes to the map go through
 * assistantMapMutex, while clear and the lookup in getAssistant touch the map directly.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.exception.KusApplicationException
import com.kustomer.core.exception.KusConversationClosedException
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusAssistant
import com.kustomer.core.models.chat.KusAssistantInitNetworkPostBody
import com.kustomer.core.models.chat.KusAssistantMessageNetworkPostBody
import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessageAction
import com.kustomer.core.network.api.KusClientChatApi
import com.kustomer.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal class KusAssistantRepositoryImpl(
    private val service: KusClientChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : KusAssistantRepository {
    private var assistantMapMutex = Mutex()
    /**
     * Keyed by assistant id and holding the latest assistant fetched for each id, so a later fetch
     * for the same id overwrites the earlier entry.
     */
    private var assistantMap: MutableMap<String, KusAssistant> = mutableMapOf()

    /**
     * Empties the cache, so the next getAssistant call for any id goes back to the server.
     */
    override fun clear() {
        assistantMap.clear()
    }

    /**
     * Any exception from the call, HTTP errors included, becomes KusResult.Error and leaves the
     * cache unchanged; dialogId is passed into the init body and may be null.
     */
    override suspend fun fetchAssistant(assistantId: String, dialogId: String?): KusResult<KusAssistant> = withContext(ioDispatcher) {
        try {
            KusLog.kusLogDebug("Fetching Chat Assistant id $assistantId from server")
            val assistant = service.getAssistant(KusAssistantInitNetworkPostBody(assistantId, dialogId))
            assistantMapMutex.withLock {
                assistantMap[assistantId] = assistant
            }
            KusResult.Success(assistant)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching Chat Assistant from server", e)
            KusResult.Error(e)
        }
    }

    /**
     * A cached entry is returned with no network call. On a miss the assistant is fetched with a
     * null dialogId, and that fetch result, success or error, is what the caller gets.
     */
    override suspend fun getAssistant(assistantId: String): KusResult<KusAssistant> {
        val result = assistantMap[assistantId]
        if (result != null) {
            return KusResult.Success(result)
        } else {
            val fetchAssistantResult = fetchAssistant(assistantId, null)
            val assistant = fetchAssistantResult.getDataOrNull()
            return if (assistant != null) {
                assistantMapMutex.withLock {
                    assistantMap[assistantId] = assistant
                }
                fetchAssistantResult
            } else {
                fetchAssistantResult
            }
        }
    }

    override suspend fun postAssistantMessage(
        body: String,
        messageAction: KusMessageAction?,
        conversationId: String,
        assistantId: String,
        isInitialMessage: Boolean,
        lastDeflectionData: KusKbLastDeflectionData?,
        attachments: List<KusChatAttachment>?,
    ): KusResult<KusChatMessage> {
        // Throws instead of returning an error, and only when the text is blank and conversationId
        // is empty at the same time; a blank body with a conversation id still goes through.
        if (body.isBlank() && conversationId.isNullOrEmpty()) {
            throw KusApplicationException("Error sending assistant message. ConversationId or Message cannot be null or empty")
        }
        // Resolves the assistant from the cache or the server; if that fails, an Error is returned
        // and nothing is sent.
        val assistant = getAssistant(assistantId).getDataOrNull() ?: return KusResult.Error(KusApplicationException("Error while sending message to Assistant - Assitant with id $assistantId not found"))
        // Assistant, dialog, node and initial messages are only sent with the first message
        val postBody = KusAssistantMessageNetworkPostBody(
            body = messageAction?.displayText ?: body,
            requiredFeedbackTypes = messageAction?.value,
            attachmentIds = attachments?.map { it.id },
            assistantId = if (isInitialMessage) assistant.id else null,
            conversationId = conversationId,
            dialog = if (isInitialMessage) assistant.dialog else null,
            node = if (isInitialMessage) assistant.node else null,
            kbLastDeflectionData = lastDeflectionData,
            initialMessages = if (isInitialMessage) assistant.initialMessages else null,
        )
        return withContext(ioDispatcher) {
            try {
                val postAssistantMessageResponse = service.postAssistantMessage(postBody)
                // On success the caller's attachments list replaces whatever the response carried,
                // so the returned message holds the same attachment objects that were passed in,
                // or null.
                postAssistantMessageResponse.attachments = attachments
                KusResult.Success(postAssistantMessageResponse)
            } catch (exception: HttpException) {
                // HTTP 423 maps to KusConversationClosedException, a type distinct from other
                // failures; a 500, for example, takes the else branch and returns the raw
                // HttpException.
                if (exception.code() == 423) {
                    KusLog.kusLogError(
                        "Error while sending message to Assistant, conversation is already closed",
                        exception,
                    )
                    KusResult.Error(
                        KusConversationClosedException(
                            message = "Error while sending message to Assistant, conversation is already closed",
                        ),
                    )
                } else {
                    KusLog.kusLogError("Error while sending message to Assistant", exception)
                    KusResult.Error(exception)
                }
            } catch (exception: Exception) {
                KusLog.kusLogError("Error while sending message to Assistant", exception)
                KusResult.Error(exception)
            }
        }
    }

    override suspend fun putAssistantKbDeflections(
        conversationId: String,
        lastDeflectionData: KusKbLastDeflectionData?,
    ): KusResult<Boolean> {
        // With no deflection data there is nothing to send, so this reports success without a
        // network call.
        return if (lastDeflectionData != null) {
            withContext(ioDispatcher) {
                try {
                    service.putAssistantArticleDeflections(conversationId, lastDeflectionData)
                    KusResult.Success(true)
                } catch (exception: Exception) {
                    // Failures here are returned without being logged, unlike the other calls in
                    // this class.
                    KusResult.Error(exception)
                }
            }
        } else {
            KusResult.Success(true)
        }
    }
}
