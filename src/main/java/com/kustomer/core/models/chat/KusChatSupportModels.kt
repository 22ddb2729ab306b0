package com.kustomer.core.models.chat

import com.squareup.moshi.JsonClass

/** An agent, bot or the customer, as shown next to messages. */
@JsonClass(generateAdapter = false)
data class KusUser(
    val id: String = "",
    val displayName: String? = null,
    val avatarUrl: String? = null,
)

/** An agent (or assistant) typing, or stopping, in a conversation. */
data class KusTypingIndicator(
    val conversationId: String,
    val userId: String?,
    val user: KusUser?,
    val status: KusTypingStatus,
)

/** The assistant a new conversation is handed to. */
sealed class KusActiveAssistant {
    object OrgDefault : KusActiveAssistant()
    object NoAssistant : KusActiveAssistant()
    data class WithId(val assistantId: String) : KusActiveAssistant()
}

/** A conversational assistant: its dialog, start node and the messages it opens with. */
data class KusAssistant(
    val id: String,
    val dialog: String? = null,
    val node: String? = null,
    val initialMessages: List<String>? = null,
)

/** The knowledge-base articles last offered to the customer, and which one was opened. */
data class KusKbLastDeflectionData(
    val articles: List<String> = emptyList(),
    val articleVisited: String? = null,
)

/** A file attached to a message, as the server knows it. */
data class KusChatAttachment(
    val id: String,
    val name: String? = null,
    val contentType: String? = null,
    val contentLength: Long? = null,
    val rawJson: String? = null,
) {
    private var localLink: String? = null

    /** Where the file is read from: its local uri before upload, the server url after. */
    val link: String?
        get() = localLink

    fun setLink(link: String?) {
        localLink = link
    }
}

/** A file the customer picked, before it is uploaded. */
data class KusUploadAttachment(
    val name: String,
    val contentType: String,
    val contentLength: Int,
    val fileBytes: ByteArray,
    val localFileUri: String? = null,
)

data class KusEmail(val email: String)

data class KusPhone(val phone: String)

/** Customer attributes sent to describe the customer. */
data class KusCustomerDescribeAttributes(
    val emails: List<KusEmail>? = null,
    val phones: List<KusPhone>? = null,
    val custom: Map<String, Any>? = null,
)

/** A card of a list template: a title, details, an optional image and the value sent on tap. */
data class KusKObjectAction(
    val id: String,
    val titleText: String,
    val detailsText: String?,
    val imageUrl: String?,
    val value: String,
)

/** A leaf or branch picked in a multi-level list. */
data class KusMllSelection(
    val displayName: String,
    val fullPath: String,
)

internal data class KusQuickReplyMessageTemplate(
    val body: String,
    val actions: List<KusMessageAction>,
) : KusMessageTemplate(KusMessageTemplateType.QUICK_REPLY.value) {
    override fun getMessageActions(): Any = actions
    override fun getMessageBody(): String = body
}

internal data class KusKbDeflectMessageTemplate(
    val body: String,
    val actions: List<KusMessageAction>?,
    val articles: List<com.kustomer.core.models.kb.KusKbArticle>?,
    val followupText: String?,
) : KusMessageTemplate(KusMessageTemplateType.DEFLECTION.value) {
    override fun getMessageActions(): Any = actions ?: emptyList<KusMessageAction>()
    override fun getMessageBody(): String = body
}

internal data class KusAnswerBlockMessageTemplate(
    val body: String,
    val actions: List<KusMessageAction>?,
    val articles: List<com.kustomer.core.models.kb.KusKbArticle>?,
    val followupText: String?,
) : KusMessageTemplate(KusMessageTemplateType.ANSWER_BUTTON_FEEDBACK.value) {
    override fun getMessageActions(): Any = actions ?: emptyList<KusMessageAction>()
    override fun getMessageBody(): String = body
}

internal data class KusListMessageTemplate(
    val body: String,
    val actions: List<KusKObjectAction>,
) : KusMessageTemplate(KusMessageTemplateType.LIST.value) {
    override fun getMessageActions(): Any = actions
    override fun getMessageBody(): String = body
}

/** A satisfaction survey offered on a conversation, with the customer's answers so far. */
data class KusSatisfaction(
    val id: String,
    val conversationId: String?,
    val form: KusSatisfactionForm?,
    val response: KusCsatResponse?,
    val createdAt: Long? = null,
    val lockedAt: Long? = null,
) {
    var timetoken: Long? = null
}

data class KusSatisfactionForm(
    val introduction: String? = null,
    val ratingPrompt: String? = null,
    val scale: KusSatisfactionScale? = null,
    val questions: List<KusCsatQuestionTemplate>? = null,
)

/** How a satisfaction rating is asked: how many choices, drawn as what, and the end labels. */
data class KusSatisfactionScale(
    val options: Int = 5,
    val type: KusSatisfactionScaleType = KusSatisfactionScaleType.EMOJI,
    val labelLow: String? = null,
    val labelHigh: String? = null,
)

data class KusSatisfactionNetworkPostBody(val answers: List<KusCsatAnswer>, val rating: Int? = null)

data class KusSatisfactionReadPostBody(val read: Boolean = true)

data class KusReadNetworkPostBody(val read: Boolean = true)

data class KusDeliveredNetworkPostBody(val delivered: Boolean = true)

data class KusAssistantInitNetworkPostBody(val assistantId: String, val dialogId: String?)

data class KusAssistantMessageNetworkPostBody(
    val body: String,
    val requiredFeedbackTypes: String? = null,
    val attachmentIds: List<String>? = null,
    val assistantId: String? = null,
    val conversationId: String? = null,
    val dialog: String? = null,
    val node: String? = null,
    val kbLastDeflectionData: KusKbLastDeflectionData? = null,
    val initialMessages: List<String>? = null,
)

data class KusChatMessageNetworkPostBody(
    val body: String,
    val conversationId: String? = null,
    val trackingId: String? = null,
    val attachmentIds: List<String>? = null,
    val actionValue: String? = null,
    val kbLastDeflectionData: KusKbLastDeflectionData? = null,
)

data class KusConversationCreateNetworkPostBody(
    val title: String? = null,
    val brand: String? = null,
    val businessSchedule: String? = null,
)

data class KusConversationEndNetworkPostBody(val locked: Boolean = true)

data class KusConversationDescribeNetworkPostBody(val custom: Map<String, Any>)

data class KusCurrentCustomer(val id: String, val displayName: String? = null)

data class KusSessionStats(val unreadCount: Int = 0, val openCount: Int = 0)

/** A realtime notice that one conversation was merged into another. */
data class KusConversationMerge(val data: KusConversationMergeData?)

data class KusConversationMergeData(
    val id: String?,
    val relationships: KusConversationMergeRelationships?,
)

data class KusConversationMergeRelationships(
    val source: com.kustomer.core.models.KusObjectRelationship?,
    val target: com.kustomer.core.models.KusObjectRelationship?,
)
