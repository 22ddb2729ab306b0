package app.dogo.support

import app.dogo.support.data.SupportBackend
import app.dogo.support.model.AppUser
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class EndConversationContinuation(
    private val repository: SupportBackend,
    private val conversationId: String,
    private val user: AppUser,
    private val viewModel: LiveChatViewModel
) {
    suspend fun run() {
        val sent = repository.insertMessage(conversationId, "user", user.name, "I'm done here")
        if (sent != null) {
            viewModel.appendMessage(sent)
        }
        val updates = buildJsonObject {
            put("wrap_up", true)
            put("wrap_up_by", "customer")
        }
        repository.updateConversation(conversationId, updates)
        viewModel.patchConversationStatus(conversationId) { c ->
            c.copy(wrapUp = true, wrapUpBy = "customer")
        }
        viewModel.work.update { it.copy(sending = false) }
        viewModel.clearSuggestions()
        // This is called last, so the local conversation already carries wrapUp when the reply
        // runs.
        viewModel.runBuddyReply(conversationId, "I'm done here")
    }
}
