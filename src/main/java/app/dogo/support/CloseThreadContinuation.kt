/*
 * Unsubscribes the message and close realtime channels from the backend, skipping either one that
 * is null.
 */
package app.dogo.support

import app.dogo.support.data.SupportBackend
import io.github.jan.supabase.realtime.RealtimeChannel

class CloseThreadContinuation(
    private val messageChannel: RealtimeChannel?,
    private val closeChannel: RealtimeChannel?,
    private val repository: SupportBackend
) {
    suspend fun run() {
        messageChannel?.let { repository.unsubscribe(it) }
        closeChannel?.let { repository.unsubscribe(it) }
    }
}
