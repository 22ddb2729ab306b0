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

/**
 * Builds the actions that record interactions. Each is created once, on first use.
 */
class InteractionGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {

    /**
     * Records through pushInteractionAction, so cached interactions and newly recorded ones go
     * through the same recording instance and the same queue store.
     */
    val openInteractionAction: ProcessCachedInteractionsAction by lazy {
        ProcessCachedInteractionsAction(
            openInteractionRepository = infrastructure.g().g(),
            recordInteractionAction = pushInteractionAction,
            syncAction = graph.m().h(),
            backgroundDispatcher = core.f(),
            actionRunner = core.p()
        )
    }

    /**
     * The date is given as a function reference, so a fresh timestamp is read on each call rather
     * than fixed when the action is built.
     */
    private val pushInteractionAction: RecordInteractionAction by lazy {
        RecordInteractionAction(
            pushInteractionLogRepository = infrastructure.g().g(),
            pushQueueStore = infrastructure.e(),
            backgroundDispatcher = core.f(),
            dateProvider = DateTimeUtils::getCurrentTimeStamp,
            actionRunner = core.p()
        )
    }

    /**
     * Chains to openInteractionAction, so reading this property also builds pushInteractionAction.
     */
    val inAppInteractionAction: RecordPushInteractionAction by lazy {
        RecordPushInteractionAction(
            openInteractionRepository = infrastructure.g().g(),
            scope = core.j(),
            processCachedInteractionsAction = openInteractionAction,
            backgroundDispatcher = core.f(),
            actionRunner = core.p()
        )
    }

    val clickInteractionAction: RecordInteractionClickAction by lazy {
        RecordInteractionClickAction(
            interactionLogRepository = infrastructure.g().g(),
            syncAction = graph.m().h(),
            backgroundDispatcher = core.f(),
            dateProvider = DateTimeUtils::getCurrentTimeStamp,
            actionRunner = core.p()
        )
    }

    val viewInteractionAction: RecordInAppInteractionAction by lazy {
        RecordInAppInteractionAction(
            interactionRepository = infrastructure.g().d(),
            syncAction = graph.m().h(),
            backgroundDispatcher = core.f(),
            actionRunner = core.p()
        )
    }

    /**
     * Router
     */

    val interactionRouter: InteractionRouter by lazy {
        // Passes this graph in, so the router resolves actions from these same lazy instances
        // rather than creating new ones.
        InteractionRouter(
            graph = this,
            operationsGraph = graph.f(),
            loggerRepository = core.q()
        )
    }
}
