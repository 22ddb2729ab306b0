package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.route.RecommendationRouter
import com.pelveno.core.internal.coroutine.SerialQueue
import recommendation.RecommendationCache
import recommendation.RecommendationFetcher
import recommendation.RecommendationSync

/**
 * Every member is created lazily on first read, so core and infrastructure dependencies are
 * touched only then, and each object is built once per graph.
 */
class RecommendationGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies
) {
    /**
     * Work queued here runs on the app scope. The operation name labels it in the log sink.
     */
    private val recommendationEvents: SerialQueue by lazy {
        SerialQueue(
            scope = core.scope,
            operation = "RecommendationEvents",
            context = core.logSink
        )
    }
    private val recommendationFetcher: RecommendationFetcher by lazy {
        RecommendationFetcher(
            networkClient = core.networkClient,
            coroutineHelper = core.coroutineHelper,
            dispatchers = core.dispatchers,
            actionTracer = core.actionTracer
        )
    }
    private val recommendationSync: RecommendationSync by lazy {
        RecommendationSync(
            networkClient = core.networkClient,
            coroutineHelper = core.coroutineHelper,
            dispatchers = core.dispatchers,
            actionTracer = core.actionTracer
        )
    }
    private val recommendationCache: RecommendationCache by lazy {
        RecommendationCache(
            recomRepository = infrastructure.databaseManagers.recomEventsDbManager,
            dispatchers = core.dispatchers,
            actionTracer = core.actionTracer
        )
    }

    /**
     * The router receives this whole graph as appGraph, plus the app scope. Reading it creates
     * none of the private members until the router asks for them.
     */
    val recommendationRoute: RecommendationRouter by lazy {
        RecommendationRouter(appGraph = this, appScope = core.scope)
    }
}
