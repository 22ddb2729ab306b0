/*
 * Sends every message insert event to an InsertCollector bound to the given generation.
 */
package app.dogo.support

import app.dogo.support.data.ChannelEvents
import app.dogo.support.model.Message

internal suspend fun openConversationInsertsJob(
    inserts: ChannelEvents<Message>,
    gen: Int,
    viewModel: LiveChatViewModel,
) {
    inserts.events.collect(InsertCollector(gen, viewModel))
}
