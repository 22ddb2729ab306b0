/*
 * Holds the deep-link click tracking action, wired to the wrapped-links database, the shared sync
 * coordinator and the core dispatchers and tracer.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.internal.action.deeplink.TrackDeeplinkClickAction

internal class DeepLinkGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Because this is lazy, graph.syncGraph is first read when deeplinkAction is first used, not
     * when the graph is constructed.
     */
    val deeplinkAction by lazy {
        TrackDeeplinkClickAction(
            wrappedLinksDb = infrastructure.database.wrappedLinksDb,
            sync = graph.syncGraph.syncCoordinator,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }
}
