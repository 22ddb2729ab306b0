/*
 * Lazily builds the push actions and the push router, each once per graph on first read, from core
 * and infrastructure dependencies and from other graphs reached through the shared dependency
 * graph.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.PushRouter
import com.pelveno.core.internal.action.push.InitializeIamFromPushAction
import com.pelveno.core.internal.action.push.SaveDefaultNotificationChannelAction

internal class PushGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph
) {
    /**
     * Reading this also builds the in-app graph's controller if it has not been built yet.
     */
    val pushAction: InitializeIamFromPushAction by lazy {
        InitializeIamFromPushAction(
            iamView = graph.inAppGraph.inAppController,
            runner = core.actionTracer
        )
    }

    val pushSender: SaveDefaultNotificationChannelAction by lazy {
        SaveDefaultNotificationChannelAction(
            configRepository = infrastructure.repository,
            dispatchers = core.dispatchers,
            runner = core.actionTracer
        )
    }

    val routeHandler: PushRouter by lazy {
        // Receives this graph itself so it can reach the two actions above, and neither action is
        // built until it is read.
        PushRouter(
            pushGraph = this,
            interactionsGraph = graph.interactionGraph,
            deeplinkGraph = graph.deepLinkGraph,
            scope = core.scope
        )
    }
}
