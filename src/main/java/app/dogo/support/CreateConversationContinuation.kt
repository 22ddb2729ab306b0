/*
 * Creates a conversation on the backend. If that succeeds, it puts the conversation first in the
 * list, selects it, clears suggestions and schedules a bot greeting. The savingConversation flag
 * is cleared whether or not creation succeeded.
 */
package app.dogo.support

import app.dogo.support.data.SupportBackend
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CreateConversationContinuation(
    private val repository: SupportBackend,
    private val viewModel: LiveChatViewModel
) {
    suspend fun run() {
        val work = viewModel.work
        val conversation = repository.createConversation()
        if (conversation != null) {
            work.update {
                it.copy(
                    conversations = listOf(conversation) + it.conversations,
                    openingConversationId = conversation.id
                )
            }
            viewModel.selectConversation(conversation.id)
            viewModel.clearSuggestions()
            viewModel.typingJob?.cancel()
            // The greeting runs in the view model's scope after a 1.4 second delay, so run returns
            // without waiting for it. The job is stored in subscriptionJob.
            viewModel.subscriptionJob = viewModel.scope.launch {
                delay(1400)
                val greeting = repository.insertMessage(
                    conversation.id,
                    "bot",
                    "Buddy",
                    "Hi! I'm Buddy 🐶 — I work with the Pawtrail team.\n\nTell me what's going on, in your own words — the more I understand, the faster I get you to the right person (and they arrive already knowing your case)."
                )
                // Clears the input whether or not the greeting was saved.
                viewModel.clearInput()
                // Only show the greeting if the user is still looking at this conversation.
                if (greeting != null && work.value.activeConversationId == conversation.id) {
                    viewModel.appendMessage(greeting)
                }
            }
        }
        // This runs on both success and failure, before the delayed greeting is posted.
        work.update { it.copy(savingConversation = false) }
    }
}
