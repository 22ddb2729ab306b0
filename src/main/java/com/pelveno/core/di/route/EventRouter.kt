/*
 * Implements EventHandler and LogEventSink by launching a coroutine in the given scope for each
 * event, so onEvent and sendEvent return without waiting. Plain events go to eventQueue and log
 * events go to eventSync.
 */
package com.pelveno.core.di.route

import com.pelveno.core.di.graph.EventGraph
import com.pelveno.core.internal.action.event.EventHandler
import com.pelveno.core.internal.log.LogEventSink
import eventmodel.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logmodel.LogRetenoEvent

internal class EventRouter(
    private val events: EventGraph,
    private val scope: CoroutineScope,
) : EventHandler, LogEventSink {

    override fun onEvent(event: Event) {
        scope.launch {
            events.eventQueue(event)
        }
    }

    override fun sendEvent(event: LogRetenoEvent) {
        scope.launch {
            events.eventSync(event)
        }
    }
}
