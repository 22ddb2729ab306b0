/*
 * Serializable holder pairing a conversation id with the text of one user message.
 */
package app.dogo.support.data

import kotlinx.serialization.Serializable

@Serializable
internal data class BuddyReplyRequest(
    val conversationId: String,
    val userMessage: String,
)
