/*
 * Builds the actions that record user interactions in the local database and link them to sync,
 * plus the router that reaches them. Every member is lazy, so the sync graph's coordinator and the
 * in-app graph are only reached on first use. Three of the actions write the interactions table
 * and one writes the in-app interactions table. The cached-interaction processor wraps the private
 * recorder and is itself reused by the push recorder, so each of these exists only once per graph.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.InteractionRouter
import com.pelveno.core.internal.action.interaction.ProcessCachedInteractionsAction
import com.pelveno.core.internal.action.interaction.RecordInAppInteractionAction
import com.pelveno.core.internal.action.interaction.RecordInteractionAction
import com.pelveno.core.internal.action.interaction.RecordInteractionClickAction
import com.pelveno.core.internal.action.interaction.RecordPushInteractionAction
import com.pelveno.core.util.DateTimeUtils

internal class InteractionGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Combines the interactions table, the private recorder and the sync coordinator; InitGraph's
     * configuration action reads this same instance as processCachedInteractions.
     */
    val openInteractionAction: ProcessCachedInteractionsAction by lazy {
        ProcessCachedInteractionsAction(
            interactionsDb = infrastructure.database.interactionsDb,
            recordInteraction = pushInteractionAction,
            sync = graph.syncGraph.syncCoordinator,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * Private and reachable only through openInteractionAction. DateTimeUtils::currentDate is
     * passed as a function reference, so the time is read whenever the action calls it, not when
     * the graph is built.
     */
    private val pushInteractionAction: RecordInteractionAction by lazy {
        RecordInteractionAction(
            interactionsDb = infrastructure.database.interactionsDb,
            configRepository = infrastructure.repository,
            dispatchers = core.dispatchers,
            timestamp = DateTimeUtils::currentDate,
            runner = core.actionTracer,
        )
    }

    /**
     * Holds openInteractionAction and the init gate, so reading it also builds the processor and,
     * through it, the private recorder.
     */
    val inAppInteractionAction: RecordPushInteractionAction by lazy {
        RecordPushInteractionAction(
            interactionsDb = infrastructure.database.interactionsDb,
            initGate = core.coroutineHelper,
            processCachedInteractions = openInteractionAction,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * Uses the same timestamp reference as the private recorder and reports to the same sync
     * coordinator as the processor.
     */
    val clickInteractionAction: RecordInteractionClickAction by lazy {
        RecordInteractionClickAction(
            interactionsDb = infrastructure.database.interactionsDb,
            sync = graph.syncGraph.syncCoordinator,
            dispatchers = core.dispatchers,
            timestamp = DateTimeUtils::currentDate,
            runner = core.actionTracer,
        )
    }

    /**
     * The only action here that writes the in-app interactions table instead of the interactions
     * table.
     */
    val viewInteractionAction: RecordInAppInteractionAction by lazy {
        RecordInAppInteractionAction(
            inAppInteractionsDb = infrastructure.database.inAppInteractionsDb,
            sync = graph.syncGraph.syncCoordinator,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * The router launches on core.scope and reads the public actions above through this graph.
     */
    val interactionRouter: InteractionRouter by lazy {
        InteractionRouter(
            interactionsGraph = this,
            inAppGraph = graph.inAppGraph,
            scope = core.scope,
        )
    }
}
