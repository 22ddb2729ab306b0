/*
 * Appends each pushed message to the chat unless its generation is stale or the message is
 * internal. A non-user message first calls stopTyping on the view model.
 */
package app.dogo.support

import app.dogo.support.model.Message
import kotlinx.coroutines.flow.FlowCollector

internal class InsertCollector(
    private val gen: Int,
    private val viewModel: LiveChatViewModel,
) : FlowCollector<Message> {
    override suspend fun emit(message: Message) = handleMessage(message)

    private suspend fun handleMessage(message: Message) {
        if (gen != viewModel.generation) return
        if (message.isInternal) return
        if (!message.isUser) viewModel.stopTyping()
        viewModel.appendMessage(message)
    }
}
