package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.PushRouter
import com.pelveno.core.internal.action.push.InitializeIamFromPushAction
import com.pelveno.core.internal.action.push.SaveDefaultNotificationChannelAction

/**
 * Holds the push-side objects. Each one is built on first read, so constructing this graph creates
 * nothing and reads no other graph.
 */
class PushGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph
) {
    val pushAction: InitializeIamFromPushAction by lazy {
        InitializeIamFromPushAction(
            iamLifecycle = graph.interactionGraph.iamLifecycle,
            actionTracer = core.actionTracer
        )
    }
    val pushSender: SaveDefaultNotificationChannelAction by lazy {
        SaveDefaultNotificationChannelAction(
            notificationChannelRepository = infrastructure.configRepository,
            dispatchers = core.dispatchers,
            actionTracer = core.actionTracer
        )
    }
    /**
     * The router gets this graph itself plus the device and message graphs, which are looked up in
     * graph only when this property is first read.
     */
    val routeHandler: PushRouter by lazy {
        PushRouter(
            appGraph = this,
            registrationGraph = graph.deviceGraph,
            messageGraph = graph.messageGraph,
            appScope = core.scope
        )
    }
}
