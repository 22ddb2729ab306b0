/*
 * Declares the assistant operations the chat uses: looking up an assistant, posting a customer
 * message to one, and recording knowledge-base deflections on a conversation, each answered as a
 * KusResult.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusAssistant
import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessageAction

/** The conversational assistants: fetched once each, and the messages sent to them. */
internal interface KusAssistantRepository {
    fun clear()

    /**
     * Unlike getAssistant, this takes a dialog id, which may be null.
     */
    suspend fun fetchAssistant(assistantId: String, dialogId: String?): KusResult<KusAssistant>

    suspend fun getAssistant(assistantId: String): KusResult<KusAssistant>

    /**
     * The deflection data and the attachments travel with the message body and may both be null.
     */
    suspend fun postAssistantMessage(
        body: String,
        messageAction: KusMessageAction?,
        conversationId: String,
        assistantId: String,
        isInitialMessage: Boolean,
        lastDeflectionData: KusKbLastDeflectionData?,
        attachments: List<KusChatAttachment>?,
    ): KusResult<KusChatMessage>

    suspend fun putAssistantKbDeflections(
        conversationId: String,
        lastDeflectionData: KusKbLastDeflectionData?,
    ): KusResult<Boolean>
}
