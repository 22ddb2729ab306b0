package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.internal.action.deeplink.TrackDeeplinkClickAction

class DeepLinkGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Built once, on first access, and that access also reads graph.linkGraph; the deep-link API
     * comes from infrastructure services.
     */
    val deeplinkAction by lazy {
        TrackDeeplinkClickAction(
            api = infrastructure.services.deeplinkApi,
            deviceId = graph.linkGraph.api,
            dispatchers = core.dispatchers,
            tracer = core.actionTracer,
        )
    }
}
