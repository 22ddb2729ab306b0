package app.dogo.support.data

import io.github.jan.supabase.realtime.n_2
import kotlinx.coroutines.flow.g_2

/** A realtime channel (kept so it can be removed) together with its event stream. */
class ChannelEvents<T : Any>(val channel: n_2, val events: g_2<T>)
