package app.dogo.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [LiveChatState] to the [LiveChatViewModel.QueueKey] built from
 * `canRequestHumanSupport`, the active conversation's queue, createdAt and
 * conversationId, and the message count.
 */
internal class QueueEstimateFlow(
    private val upstream: Flow<LiveChatState>,
) : Flow<LiveChatViewModel.QueueKey> {
    /**
     * Each collect wraps the caller's collector, so mapping runs once per collector.
     */
    override suspend fun collect(collector: FlowCollector<LiveChatViewModel.QueueKey>) {
        upstream.collect(QueueEstimateCollector(collector))
    }
}
