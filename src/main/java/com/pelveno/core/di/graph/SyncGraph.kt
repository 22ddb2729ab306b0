/*
 * Assembles the sync pipeline lazily, so nothing is built until one of its properties is first
 * read. Data flows from the chain of push steps into the coordinator, and the scheduled and
 * background sync actions both hold that one coordinator instance. The cleanup action is wired
 * only into the scheduled action. Reading syncRoute also publishes the router to the background
 * worker as a side effect.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.data.workmanager.PushDataWorker
import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.SyncRouter
import com.pelveno.core.internal.action.sync.BackgroundSyncAction
import com.pelveno.core.internal.action.sync.ClearOldDataAction
import com.pelveno.core.internal.action.sync.PushDeviceStep
import com.pelveno.core.internal.action.sync.PushInAppInteractionsStep
import com.pelveno.core.internal.action.sync.PushInboxStatusStep
import com.pelveno.core.internal.action.sync.PushInteractionsStep
import com.pelveno.core.internal.action.sync.PushLogEventsStep
import com.pelveno.core.internal.action.sync.PushRecomEventsStep
import com.pelveno.core.internal.action.sync.PushUserStep
import com.pelveno.core.internal.action.sync.PushWrappedLinksStep
import com.pelveno.core.internal.action.sync.ScheduledSyncAction
import com.pelveno.core.internal.action.sync.SyncAction
import com.pelveno.core.internal.action.sync.SyncCoordinator
import com.pelveno.core.internal.action.sync.SyncDataAction
import com.pelveno.core.internal.action.sync.SyncDeviceWorker

/**
 * Wires the event sync chain: old data cleanup, the contact and data push steps,
 * background sync and the sync router.
 */
internal class SyncGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Receives six tables: interactions, in-app interactions, events, inbox, recommendation events
     * and wrapped links. The device, user and log-event tables are not passed to it.
     */
    private val syncEvents: ClearOldDataAction by lazy {
        ClearOldDataAction(
            interactionsDb = infrastructure.database.interactionsDb,
            inAppInteractionsDb = infrastructure.database.inAppInteractionsDb,
            eventsDb = infrastructure.database.eventsDb,
            inboxDb = infrastructure.database.inboxDb,
            recomEventsDb = infrastructure.database.recomEventsDb,
            wrappedLinksDb = infrastructure.database.wrappedLinksDb,
            configuration = core.configuration,
            remoteLog = core.logger,
            clock = core.clock,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * All nine steps are created together on first read and share one network client, dispatcher
     * set and tracer. Each list keeps its declaration order when it is handed to SyncDataAction.
     */
    private val syncChain: SyncDataAction by lazy {
        // The inbox status step below reads graph.inboxGraph.inboxCount, so building this chain
        // builds that value too.
        val db = infrastructure.database
        val api = core.networkClient
        // Phase 1: contact registration
        val contactSteps = listOf(
            PushDeviceStep(db.devicesDb, api, infrastructure.repository, core.dispatchers, core.actionTracer),
            PushUserStep(db.usersDb, api, core.dispatchers, core.actionTracer),
        )
        // Phase 2: data sync
        val dataSteps = listOf(
            PushInteractionsStep(db.interactionsDb, api, core.dispatchers, core.actionTracer),
            PushInAppInteractionsStep(db.inAppInteractionsDb, api, core.dispatchers, core.actionTracer),
            SyncDeviceWorker(db.eventsDb, api, core.dispatchers, core.actionTracer),
            PushInboxStatusStep(db.inboxDb, api, graph.inboxGraph.inboxCount, core.dispatchers, core.actionTracer),
            PushRecomEventsStep(db.recomEventsDb, api, core.dispatchers, core.actionTracer),
            PushWrappedLinksStep(db.wrappedLinksDb, api, core.dispatchers, core.actionTracer),
            PushLogEventsStep(db.logEventsDb, api, core.dispatchers, core.actionTracer),
        )
        SyncDataAction(
            contactSteps = contactSteps,
            dataSteps = dataSteps,
            runner = core.actionTracer,
        )
    }

    /** Runs the chain when asked, one pass at a time, once the SDK has started. */
    val syncCoordinator: SyncCoordinator by lazy {
        // The first read builds syncChain. syncSender, syncTask and the user graph's actions all
        // read this property, so Kotlin's synchronized lazy gives them one shared instance.
        SyncCoordinator(
            syncData = syncChain,
            scope = core.scope,
            initGate = core.coroutineHelper,
        )
    }

    val syncSender: ScheduledSyncAction by lazy {
        // Delays come from DelayProvider and range from 0 to 9,999 ms. This is the only place the
        // cleanup action is wired in.
        ScheduledSyncAction(
            sync = syncCoordinator,
            clearOldData = syncEvents,
            backgroundWork = core.backgroundWork,
            configuration = core.configuration,
            delayProvider = DelayProvider,
            scope = core.scope,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * Exposed as the SyncAction interface, while the instance is a BackgroundSyncAction using the
     * same coordinator and init gate as syncCoordinator.
     */
    val syncTask: SyncAction by lazy {
        BackgroundSyncAction(
            activityHelper = infrastructure.lifecycleTrackerProvider,
            initGate = core.coroutineHelper,
            databaseManager = infrastructure.database.databaseManager,
            sync = syncCoordinator,
            backgroundWork = core.backgroundWork,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /** Also hands itself to the background worker, which syncs through it from then on. */
    val syncRoute: SyncRouter by lazy {
        // The assignment runs inside the lazy initializer, so PushDataWorker.syncProvider is set
        // on the first read of syncRoute, not when the graph is constructed, and this graph never
        // reassigns it.
        SyncRouter(syncGraph = this).also { PushDataWorker.syncProvider = it }
    }
}
