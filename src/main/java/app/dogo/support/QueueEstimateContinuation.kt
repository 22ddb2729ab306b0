package app.dogo.support

import queue.QueueEstimate
import kotlinx.coroutines.flow.update

internal class QueueEstimateContinuation(
    private val viewModel: LiveChatViewModel,
    private val key: LiveChatViewModel.QueueKey
) {
    suspend fun run() {
        // A null count, or no repository, clears the estimate instead of keeping the old one.
        val ahead = key.conversationId?.let { viewModel.repo?.countAheadInQueue(it) }
        // The customer's own position is one past the number of conversations ahead.
        val estimate = if (ahead != null) {
            // For example, 2 ahead gives position 3.
            QueueEstimate.forPosition(key.queue, ahead.toInt() + 1)
        } else {
            null
        }
        viewModel.work.update { it.copy(queueEstimate = estimate) }
    }
}
