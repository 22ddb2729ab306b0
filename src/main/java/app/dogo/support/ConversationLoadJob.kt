/*
 * Loads a conversation's messages and merges them into state, unless a newer generation started
 * during the fetch.
 */
package app.dogo.support

import app.dogo.support.data.SupportBackend
import app.dogo.support.model.Message
import kotlinx.coroutines.flow.update

internal suspend fun conversationLoadJob(
    repository: SupportBackend,
    conversationId: String,
    gen: Int,
    viewModel: LiveChatViewModel,
) {
    val messages = repository.listMessages(conversationId)
    if (gen != viewModel.generation) return
    viewModel.work.update { state ->
        val loadedIds = messages.map { it.id }.toSet()
        val withoutDupes = state.messages.filterNot { it.id in loadedIds }
        // Fetched messages lead: state [b,c] with fetched [a,b] yields [a,b,c], and the old b is
        // dropped.
        state.copy(messages = messages + withoutDupes)
    }
}
