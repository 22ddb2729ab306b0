package eventbus

import events.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Hands each logged event to everyone listening in the SDK, such as the in-app triggers. */
class EventBus {
    private val flow = MutableSharedFlow<Event>(extraBufferCapacity = BUFFER)

    val events: SharedFlow<Event> = flow.asSharedFlow()

    suspend fun publish(event: Event) {
        flow.emit(event)
    }

    private companion object {
        const val BUFFER = 64
    }
}
