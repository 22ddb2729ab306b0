/*
 * Lazily builds the recommendation router once per graph, on the shared core scope.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.route.RecommendationRouter
import com.pelveno.core.internal.coroutine.SerialQueue

internal class RecommendationGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies
) {
    private val recommendationEvents: SerialQueue by lazy {
        SerialQueue(core.scope, "RecommendationEvents", core.logSink)
    }

    val recommendationRoute: RecommendationRouter by lazy {
        // The router is given this graph itself rather than separate dependencies.
        RecommendationRouter(recommendationGraph = this, scope = core.scope)
    }
}
