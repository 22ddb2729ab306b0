/*
 * Subscribes the backend to the insert channel and then to the update channel. It only opens the
 * channels and does not collect their events.
 */
package app.dogo.support

import app.dogo.support.data.ChannelEvents
import app.dogo.support.data.SupportBackend
import app.dogo.support.model.Conversation
import app.dogo.support.model.Message

internal suspend fun openConversationJob(
    repository: SupportBackend,
    inserts: ChannelEvents<Message>,
    updates: ChannelEvents<Conversation>,
) {
    repository.subscribe(inserts.channel)
    repository.subscribe(updates.channel)
}
