package com.kustomer.ui.model

import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusMessageTemplate
import com.kustomer.core.models.chat.KusUser

/**
 * One row of the chat history: a message's text, or one of its attachments, each shown as its own
 * bubble, with the message's times.
 */
internal data class KusSplitChatMessage(
    val message: KusChatMessage,
    val attachment: KusChatAttachment? = null,
) {
    val id: String get() = attachment?.let { "${message.id}_${it.id}" } ?: message.id
    val createdAt: Long get() = message.createdAt
    val importedAt: Long? get() = message.importedAt
    val template: KusMessageTemplate? get() = message.template
    val sentByUser: KusUser? get() = message.sentByUser

    companion object {
        /** The message's text row (when it has text) followed by one row per attachment. */
        fun split(message: KusChatMessage): List<KusSplitChatMessage> {
            val text = if (message.body.isNullOrBlank() && !message.attachments.isNullOrEmpty()) emptyList()
            else listOf(KusSplitChatMessage(message))
            return text + message.attachments.orEmpty().map { KusSplitChatMessage(message, it) }
        }
    }
}
