/*
 * Sends every conversation update event to a collector bound to the given generation, suspending
 * while it collects.
 */
package app.dogo.support

import app.dogo.support.data.ChannelEvents
import app.dogo.support.model.Conversation

internal suspend fun conversationUpdatesJob(
    updates: ChannelEvents<Conversation>,
    gen: Int,
    viewModel: LiveChatViewModel,
) {
    updates.events.collect(ConversationUpdateCollector(gen, viewModel))
}
