package app.dogo.support.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A row of the support backend's messages table. The author type tells the customer ("user"),
 * Buddy ("bot") and a human trainer ("trainer") apart.
 */
@Serializable
data class Message(
    val id: String,
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("author_type") val authorType: String,
    @SerialName("author_name") val authorName: String = "",
    val body: String = "",
    @SerialName("internal") val isInternal: Boolean = false,
    @SerialName("quick_actions") val quickActions: List<String>? = null,
    @SerialName("created_at") val createdAt: String = "",
) {
    val isUser: Boolean get() = authorType == "user"
    val isFromUser: Boolean get() = isUser
    val isBot: Boolean get() = authorType == "bot"
    val isTrainer: Boolean get() = authorType == "trainer"
}
