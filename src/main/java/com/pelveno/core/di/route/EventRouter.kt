package com.pelveno.core.di.route

import com.pelveno.core.di.graph.EventGraph
import com.pelveno.core.internal.action.event.EventHandler
import com.pelveno.core.internal.log.LogEventSink
import eventmodel.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logmodel.LogRetenoEvent

class EventRouter(
    private val events: EventGraph,
    private val scope: CoroutineScope,
) : EventHandler, LogEventSink {

    /**
     * Returns as soon as the coroutine is launched; an exception from execute goes to the scope,
     * never back to the caller.
     */
    override fun submitEvent(event: Event) {
        scope.launch {
            events.eventQueue.execute(event)
        }
    }

    override fun submitPelvenoLogEvent(event: LogRetenoEvent) {
        scope.launch {
            events.eventSync.execute(event)
        }
    }
}
