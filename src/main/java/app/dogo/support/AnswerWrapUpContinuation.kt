/*
 * Records the customer's answer to the wrap-up question. It posts a reply message, applies an
 * update to the conversation on the backend, applies the same change to the view model's local
 * copy, and then clears the busy flag. hasMore decides whether the chat reopens for another
 * question or is closed as done.
 */
package app.dogo.support

import app.dogo.support.data.SupportBackend
import app.dogo.support.model.AppUser
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class AnswerWrapUpContinuation(
    private val repository: SupportBackend,
    private val conversationId: String,
    private val user: AppUser,
    private val hasMore: Boolean,
    private val viewModel: LiveChatViewModel
) {
    suspend fun run() {
        val text = if (hasMore) "Yes, I have another question" else "No, all good, thanks! 🙏"
        val sent = repository.insertMessage(conversationId, "user", user.name, text)
        // A failed insert is not shown, but the conversation is still updated.
        if (sent != null) {
            viewModel.appendMessage(sent)
        }
        // Another question resets ai_handled. Otherwise the conversation is marked done via
        // customer wrap-up. wrap_up is cleared in both cases.
        val updates = if (hasMore) {
            buildJsonObject {
                put("wrap_up", false)
                put("ai_handled", false)
            }
        } else {
            buildJsonObject {
                put("status", "done")
                put("closed_via", "customer_wrap_up")
                put("wrap_up", false)
            }
        }
        repository.updateConversation(conversationId, updates)
        viewModel.patchConversationStatus(conversationId) { c ->
            if (hasMore) {
                c.copy(aiHandled = false, wrapUp = false)
            } else {
                c.copy(status = "done", wrapUp = false)
            }
        }
        // This step runs last, so wrapUpBusy stays set until both updates have been issued.
        viewModel.work.update { it.copy(wrapUpBusy = false) }
    }
}
