/*
 * Builds the inbox components lazily. repository and inboxCount refer to each other: repository
 * takes inboxCount, and the poller's fetcher calls repository. The fetcher reads repository only
 * when fetch runs, so building either one does not recurse into the other. markMessageOpened
 * reports opened statuses through the sync graph's coordinator.
 */
package com.pelveno.core.di.graph

import callback.Callback
import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.InboxRouter
import com.pelveno.core.internal.action.inbox.InboxAction
import com.pelveno.core.internal.action.inbox.InboxActionImpl
import com.pelveno.core.internal.action.inbox.InboxCountPoller
import com.pelveno.core.internal.action.inbox.MarkInboxMessageOpenedAction
import com.pelveno.core.util.DateTimeUtils

/** Wires the app inbox: message reads, the unread count poller and opened statuses. */
internal class InboxGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /** Reads messages and the unread count from the backend. */
    val repository: InboxActionImpl by lazy {
        InboxActionImpl(
            api = core.networkClient,
            inboxDb = infrastructure.database.inboxDb,
            inboxCount = inboxCount,
            initGate = core.coroutineHelper,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * Returns the same instance as repository.
     */
    val messages: InboxActionImpl get() = repository

    /** Polls through [repository] only when asked, so the two can hold each other. */
    val inboxCount: InboxCountPoller by lazy {
        InboxCountPoller(
            countFetcher = object : InboxAction {
                // repository is read on each call, not when the poller is built.
                override suspend fun fetch(callback: Callback<Int>) = repository.fetch(callback)
            },
            scope = core.scope,
            dispatchers = core.dispatchers,
        )
    }

    val markMessageOpened: MarkInboxMessageOpenedAction by lazy {
        // Timestamps come from DateTimeUtils::currentDate when a message is marked, and sending
        // goes through the sync coordinator.
        MarkInboxMessageOpenedAction(
            inboxDb = infrastructure.database.inboxDb,
            configRepository = infrastructure.repository,
            sync = graph.syncGraph.syncCoordinator,
            initGate = core.coroutineHelper,
            dispatchers = core.dispatchers,
            timestamp = DateTimeUtils::currentDate,
            runner = core.actionTracer,
        )
    }

    val inboxRoute: InboxRouter by lazy {
        // Receives the whole graph and runs in core.scope.
        InboxRouter(inbox = this, scope = core.scope)
    }
}
