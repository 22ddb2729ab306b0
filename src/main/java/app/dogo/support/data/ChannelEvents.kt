package app.dogo.support.data

import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.flow.Flow

/** A realtime channel (kept so it can be removed) together with its event stream. */
class ChannelEvents<T : Any>(val channel: RealtimeChannel, val events: Flow<T>)
