package com.kustomer.core.models.chat

import com.kustomer.core.adapters.moshi.KusConvoPreview
import com.kustomer.core.adapters.moshi.KusDate
import com.kustomer.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusChatMessage(
    val id: String = "",
    val trackingId: String? = null,
    val body: String?,
    val direction: KusChatMessageDirection,
    val directionType: String?,
    @KusDate val createdAt: Long,
    val truncated: Boolean? = null,
    @KusOptionalDate val importedAt: Long? = null,
    val attachmentIds: List<String>? = null,
    val rawJson: Any? = null,
    val template: KusMessageTemplate?,
    val lang: String?,
) {
    /** The realtime timetoken the message was published at, when it came through the channel. */
    var pubnubTimetoken: Long? = null

    /** The attachments as the sender gave them. */
    var attachments: List<KusChatAttachment>? = null

    /** The conversation the message belongs to. */
    var conversationId: String? = null

    /** The agent or assistant who sent it; null for the customer's own messages. */
    var sentByUser: KusUser? = null
}

@JsonClass(generateAdapter = true)
data class KusConversation(
    val id: String = "",
    @KusConvoPreview var preview: KusConversationPreview? = null,
    val trackingId: String?,
    val responders: List<String>? = null,
    @KusOptionalDate var lastMessageAt: Long? = null,
    @KusOptionalDate val createdAt: Long? = null,
    @KusOptionalDate val lockedAt: Long?,
    val lockedByCustomer: Boolean? = null,
    val lockReason: String? = null,
    val satisfaction: KusConversationCsat?,
    var unreadMessageCount: Int = 0,
    var users: MutableSet<KusUser>? = null,
    @Json(name = "pubnub") val channelInfo: KusChannelInfo,
    val rawJson: String? = null,
    val isInAssistantMode: Boolean = false,
    @Json(name = "deleted") var isDeleted: Boolean? = null,
    @Json(name = "brand") val brandId: String?,
    var mergedTo: String? = null,
) {
    val isConversationClosed: Boolean
        get() = lockedAt != null

    val isConversationDeleted: Boolean
        get() = isDeleted == true

    /** A conversation only started on this device, not yet created on the server (no id yet). */
    val isDraftConversation: Boolean
        get() = id.isBlank()

    /** The waiting-for-an-agent label is not for this conversation: an agent has answered, or the assistant has it. */
    val shouldHideWaitingLabel: Boolean
        get() = isInAssistantMode || !responders.isNullOrEmpty()

    /** The same flag as [isDeleted], under its JSON name. */
    var deleted: Boolean?
        @JvmName("getDeletedFlag") get() = isDeleted
        @JvmName("setDeletedFlag") set(value) {
            isDeleted = value
        }
}

/** The realtime channels a conversation is published on. */
data class KusChannelInfo(val data: KusChannelData)

data class KusChannelData(val channels: List<KusChannel>)

data class KusChannel(val name: String, val type: String)

@JsonClass(generateAdapter = true)
data class KusConversationCsat(
    val id: String?,
    val status: KusCsatStatus?,
    @KusOptionalDate val submittedAt: Long? = null,
)

@JsonClass(generateAdapter = true)
data class KusCsatAnswer(
    val id: String,
    val prompt: String,
    val answer: String? = null,
    val answerRaw: String? = null,
    val selections: List<String>? = null,
    val selectionsRaw: List<String>? = null,
)

@JsonClass(generateAdapter = true)
data class KusCsatResponse(
    val status: KusCsatStatus? = null,
    val answers: List<KusCsatAnswer>? = null,
    val rating: Int? = null,
    @KusOptionalDate val lockedAt: Long? = null,
    @KusOptionalDate val scheduledFor: Long? = null,
)

@JsonClass(generateAdapter = true)
data class KusMLLChild(
    val id: String,
    val displayName: String,
    val children: List<KusMLLChild>?,
)

@JsonClass(generateAdapter = true)
data class KusChatAttachmentMetaFields(
    val provider: String,
    val upload: KusChatAttachmentMetaUploadFields,
)

@JsonClass(generateAdapter = true)
data class KusChatAttachmentMeta(
    val meta: KusChatAttachmentMetaFields,
)

/** The last message preview of a conversation, either text or an attachment. */
sealed class KusConversationPreview

data class TextPreview(val text: String) : KusConversationPreview()

data class AttachmentPreview(val direction: KusChatMessageDirection? = null) : KusConversationPreview()
