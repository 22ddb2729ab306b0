/*
 * Replaces the matching entry in the view model's conversation list with each pushed update, as
 * long as the generation it was created with is still current.
 */
package app.dogo.support

import app.dogo.support.model.Conversation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ConversationUpdateCollector(
    private val gen: Int,
    private val viewModel: LiveChatViewModel,
) : FlowCollector<Conversation> {
    override suspend fun emit(conversation: Conversation) = handleConversation(conversation)

    private suspend fun handleConversation(conversation: Conversation) {
        if (gen != viewModel.generation) return
        viewModel.work.update { state ->
            state.copy(
                conversations = state.conversations.map {
                    // Ids absent from the list are dropped, not appended, so an update never adds
                    // a conversation.
                    if (it.id == conversation.id) conversation else it
                }
            )
        }
    }
}
