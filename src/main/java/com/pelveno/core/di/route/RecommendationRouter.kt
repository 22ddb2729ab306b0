/*
 * Implements RecommendationHandler using the recommendation graph and a scope; the class adds no
 * body of its own.
 */
package com.pelveno.core.di.route

import com.pelveno.core.di.graph.RecommendationGraph
import kotlinx.coroutines.CoroutineScope
import recommendation.RecommendationHandler

internal class RecommendationRouter(
    private val recommendationGraph: RecommendationGraph,
    private val scope: CoroutineScope,
) : RecommendationHandler
