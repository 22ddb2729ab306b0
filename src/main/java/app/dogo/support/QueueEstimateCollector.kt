/*
 * Converts each chat state into a queue key for the downstream collector. The key holds the
 * permission flag, the message count, and the active conversation's queue, creation time and id,
 * all three null when there is no active conversation.
 */
package app.dogo.support

import kotlinx.coroutines.flow.FlowCollector

internal class QueueEstimateCollector(
    private val downstream: FlowCollector<LiveChatViewModel.QueueKey>,
) : FlowCollector<LiveChatState> {
    override suspend fun emit(value: LiveChatState) {
        val conversation = value.activeConversation
        downstream.emit(
            LiveChatViewModel.QueueKey(
                canRequest = value.canRequestHumanSupport,
                queue = conversation?.queue,
                createdAt = conversation?.createdAt,
                conversationId = conversation?.id,
                messageCount = value.messages.size,
            )
        )
    }
}
