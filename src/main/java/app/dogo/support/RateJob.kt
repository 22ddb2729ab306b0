/*
 * Saves a star rating remotely and locally, then either asks for a reason on low scores or posts a
 * thank-you bot message.
 */
package app.dogo.support

import app.dogo.support.data.SupportBackend
import app.dogo.support.model.Conversation
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun rateJob(
    repository: SupportBackend,
    convId: String,
    star: Int,
    viewModel: LiveChatViewModel,
) {
    val update = buildJsonObject { put("csat", star) }
    repository.updateConversation(convId, update)
    viewModel.patchConversationStatus(convId) { it.copy(csat = star) }

    // A score of 3 or lower, such as 2, marks the reason as asked and posts a system note instead
    // of thanking.
    if (star <= 3) {
        viewModel.work.update { it.copy(buddyTyping = false) }
        viewModel.patchConversationStatus(convId) { it.copy(csatReasonAsked = true) }
        viewModel.refreshConversations()
        viewModel.postSystemMessage(convId, "Rated $star/5")
        return
    }
    val insert = repository.insertMessage(
        conversationId = convId,
        authorType = "bot",
        authorName = "Buddy",
        body = "Thanks for the feedback! 🐾",
    )
    // A null insert is not appended, but buddyTyping is still cleared.
    if (insert != null) viewModel.appendMessage(insert)
    viewModel.work.update { it.copy(buddyTyping = false) }
}
