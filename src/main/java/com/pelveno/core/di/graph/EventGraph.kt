/*
 * Builds the event logging actions lazily from the events database, the log-events database,
 * config storage, core.store and the core dispatchers and tracer. eventLogger wraps the same
 * eventQueue instance rather than creating its own LogEventAction. eventRoute receives this whole
 * graph.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.route.EventRouter
import com.pelveno.core.internal.action.event.EventActionWrapper
import com.pelveno.core.internal.action.event.LogEventAction
import com.pelveno.core.internal.action.event.LogEventActionFactory
import com.pelveno.core.internal.action.event.LogPelvenoEventAction

/** Wires the event actions: app events, the SDK's own log lines, and their router. */
internal class EventGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
) {
    val eventQueue by lazy {
        LogEventAction(
            eventsDb = infrastructure.database.eventsDb,
            restConfig = infrastructure.configStorage,
            eventBus = core.store,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * Built from the same five sources as eventQueue, but as a separate lazy instance.
     */
    private val eventRetry by lazy {
        LogEventActionFactory(
            eventsDb = infrastructure.database.eventsDb,
            restConfig = infrastructure.configStorage,
            eventBus = core.store,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    val eventLogger by lazy {
        EventActionWrapper(eventQueue)
    }

    /**
     * Uses logEventsDb rather than eventsDb, and takes no config storage or event bus.
     */
    val eventSync by lazy {
        LogPelvenoEventAction(
            logEventsDb = infrastructure.database.logEventsDb,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * Receives this graph as events, together with core.scope, and is built only on first read.
     */
    val eventRoute by lazy {
        EventRouter(
            events = this,
            scope = core.scope,
        )
    }
}
