package com.kustomer.ui.model

import android.net.Uri
import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.models.chat.KusTypingIndicator
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.models.chat.KusUploadAttachment
import com.kustomer.core.models.chat.KusUser
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.ui.utils.helpers.KusFileUtil
import java.util.UUID

/** The choices a template message offers; the chat keeps the newest one under the messages. */
internal typealias KusUiTemplate = KusQuickReply

/** What a chat bubble holds: text or one attachment. */
internal enum class KusUiChatMessageType { TEXT, ATTACHMENT }

/** The state of a customer's bubble that is not on the server yet. */
internal enum class KusUIChatMessageState { FAILED }

/** One bubble of the chat: the customer's own, or an agent's or assistant's. */
internal sealed class KusUIChatMessage {
    abstract val id: String

    data class SelfChatMessage(
        override val id: String,
        val message: String?,
        val createdAt: Long?,
        val importedAt: Long? = null,
        val msgType: KusUiChatMessageType,
        val attachment: KusChatAttachment? = null,
        val msgState: KusUIChatMessageState? = null,
    ) : KusUIChatMessage()

    data class OtherChatMessage(
        override val id: String,
        val message: String?,
        val createdAt: Long?,
        val importedAt: Long?,
        val user: KusUser?,
        val msgType: KusUiChatMessageType,
        val attachment: KusChatAttachment? = null,
    ) : KusUIChatMessage()

    /** The articles an assistant offered in the chat. */
    data class KbArticleListChatMessage(
        override val id: String,
        val articles: List<KusKbArticle>,
    ) : KusUIChatMessage()
}

/** Taps on the customer's own bubbles: a failed one is sent again. */
internal interface ChatMessageItemListener {
    fun onRetryClicked(message: KusUIChatMessage.SelfChatMessage)
}

/** Whether an agent is typing in the open conversation, and who. */
internal sealed class KusUITypingIndicator {
    object KusGone : KusUITypingIndicator()

    data class KusTyping(val user: KusUser?) : KusUITypingIndicator()
}

internal fun KusTypingIndicator.asUIModel(): KusUITypingIndicator = when (status) {
    KusTypingStatus.USER_TYPING_STARTED, KusTypingStatus.USER_AI_ASSISTANT_TYPING_STARTED -> KusUITypingIndicator.KusTyping(user)
    else -> KusUITypingIndicator.KusGone
}

/** A history row as a bubble: the customer's rows are their own, the rest come from the sender. */
internal fun KusSplitChatMessage.asUIModel(next: KusSplitChatMessage?): KusUIChatMessage {
    val type = if (attachment != null) KusUiChatMessageType.ATTACHMENT else KusUiChatMessageType.TEXT
    val text = if (attachment != null) null else message.body
    return if (message.direction == KusChatMessageDirection.CUSTOMER) {
        KusUIChatMessage.SelfChatMessage(id, text, createdAt, importedAt, type, attachment)
    } else {
        KusUIChatMessage.OtherChatMessage(id, text, createdAt, importedAt, sentByUser, type, attachment)
    }
}

/** The picked file as a message attachment that links to the file on the device. */
internal fun KusThumbnailFile.asChatAttachment(): KusChatAttachment =
    KusChatAttachment(
        id = UUID.randomUUID().toString(),
        name = fileName,
        contentType = fileType,
        contentLength = fileSize,
    ).apply { setLink(uri.toString()) }

/** The attachment's bytes read from its local link, for upload; null when they cannot be read. */
internal fun KusChatAttachment.asNetworkModel(): KusUploadAttachment? {
    val link = link ?: return null
    val fileName = name ?: return null
    val bytes = KusFileUtil.getFileByteArray(contentType, Uri.parse(link), fileName) ?: return null
    return KusUploadAttachment(fileName, contentType.orEmpty(), bytes.size, bytes, link)
}
