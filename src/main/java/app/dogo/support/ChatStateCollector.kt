/*
 * Turns each queue key into at most one estimate subscription. The running job is stored on the
 * view model so that the next key can cancel it before deciding again.
 */
package app.dogo.support

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Cancel the subscription first — a newer state supersedes it. */
internal class ChatStateCollector(
    private val viewModel: LiveChatViewModel,
) : FlowCollector<LiveChatViewModel.QueueKey> {
    override suspend fun emit(key: LiveChatViewModel.QueueKey) = handleState(key)

    private suspend fun handleState(key: LiveChatViewModel.QueueKey) {
        viewModel.subscriptionJob?.cancel()
        // A missing field or no permission clears the estimate instead of loading, so the previous
        // figure does not linger.
        if (!key.canRequest || key.queue == null || key.createdAt == null || key.conversationId == null) {
            viewModel.work.update { it.copy(queueEstimate = null) }
            return
        }
        viewModel.subscriptionJob = viewModel.scope.launch {
            loadQueueEstimate(viewModel, key)
        }
    }
}
