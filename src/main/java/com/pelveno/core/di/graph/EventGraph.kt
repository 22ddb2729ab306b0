package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.route.EventRouter
import com.pelveno.core.internal.action.event.EventActionWrapper
import com.pelveno.core.internal.action.event.LogEventAction
import com.pelveno.core.internal.action.event.LogEventActionFactory
import com.pelveno.core.internal.action.event.LogPelvenoEventAction

class EventGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
) {
    /**
     * eventRetry is built from the same dependencies, and eventLogger wraps this instance, so both
     * use one LogEventAction.
     */
    val eventQueue by lazy {
        LogEventAction(
            api = infrastructure.services.eventApi,
            retry = infrastructure.retry,
            store = core.store,
            dispatchers = core.dispatchers,
            tracer = core.actionTracer,
        )
    }

    private val eventRetry by lazy {
        LogEventActionFactory(
            api = infrastructure.services.eventApi,
            retry = infrastructure.retry,
            store = core.store,
            dispatchers = core.dispatchers,
            tracer = core.actionTracer,
        )
    }

    val eventLogger by lazy {
        EventActionWrapper(eventQueue)
    }

    /**
     * Uses pelvenoEventApi instead of eventApi, and takes no retry or store.
     */
    val eventSync by lazy {
        LogPelvenoEventAction(
            api = infrastructure.services.pelvenoEventApi,
            dispatchers = core.dispatchers,
            tracer = core.actionTracer,
        )
    }

    /**
     * Receives this graph itself, so routed events reach the same lazy instances.
     */
    val eventRoute by lazy {
        EventRouter(
            eventGraph = this,
            scope = core.scope,
        )
    }
}
