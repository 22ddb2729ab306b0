package com.pelveno.core.di.graph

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
class SyncGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * This is the event cleaner handed to the scheduled sync below. It also takes configuration,
     * logger and clock, and runs on the given dispatchers.
     */
    private val syncEvents: ClearOldDataAction by lazy {
        ClearOldDataAction(
            devicesDbManager = infrastructure.databaseManagers.interactionsDbManager,
            inboxDbManager = infrastructure.databaseManagers.inAppInteractionsDbManager,
            inAppInteractionsDbManager = infrastructure.databaseManagers.syncDeviceDbManager,
            interactionsDbManager = infrastructure.databaseManagers.inboxDbManager,
            logEventsDbManager = infrastructure.databaseManagers.recomEventsDbManager,
            wrappedLinksDbManager = infrastructure.databaseManagers.wrappedLinksDbManager,
            configuration = core.configuration,
            logger = core.logger,
            clock = core.clock,
            dispatchers = core.dispatchers,
            actionTracer = core.actionTracer
        )
    }

    /**
     * A coordinator wraps the step chain on the app scope, and the delay comes from DelayProvider,
     * a random value below 10000 ms. It can read syncChain, declared below, because both are lazy.
     * The chain is built only when this property is first read.
     */
    val syncSender: ScheduledSyncAction by lazy {
        ScheduledSyncAction(
            syncCoordinator = SyncCoordinator(
                action = syncChain,
                scope = core.scope,
                coroutineHelper = core.coroutineHelper,
            ),
            eventCleaner = syncEvents,
            pendingWorkScheduler = core.backgroundWork,
            configuration = core.configuration,
            delayProvider = DelayProvider,
            scope = core.scope,
            dispatchers = core.dispatchers,
            actionTracer = core.actionTracer,
        )
    }

    /**
     * Steps go into two separate lists: contact steps (device, then user) and data steps. The list
     * order is exactly what SyncDataAction receives, so adding, dropping or moving a step changes
     * what a sync run pushes and in which order it is handed over. The inbox status step also
     * takes the network graph's inbox count poller, which makes reading this chain build that
     * poller.
     */
    private val syncChain: SyncDataAction by lazy {
        // Phase 1: contact registration
        val contactSteps = listOf(
            PushDeviceStep(
                devicesDbManager = infrastructure.databaseManagers.devicesDbManager,
                networkClient = core.networkClient,
                configRepository = infrastructure.configRepository,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer,
            ),
            PushUserStep(devicesDbManager = infrastructure.databaseManagers.usersDbManager,
                networkClient = core.networkClient,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer
            ),
        )

        // Phase 2: data sync
        val dataSteps = listOf(
            PushInteractionsStep(
                interactionsDbManager = infrastructure.databaseManagers.interactionsDbManager,
                networkClient = core.networkClient,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer
            ),
            PushInAppInteractionsStep(
                inAppInteractionsDbManager = infrastructure.databaseManagers.inAppInteractionsDbManager,
                networkClient = core.networkClient,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer
            ),
            SyncDeviceWorker(inboxDbManager = infrastructure.databaseManagers.syncDeviceDbManager,
                networkClient = core.networkClient,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer
            ),
            PushInboxStatusStep(
                inboxDbManager = infrastructure.databaseManagers.inboxDbManager,
                networkClient = core.networkClient,
                inboxCountCheckScheduler = graph.networkGraph.inboxCountPoller,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer
            ),
            PushRecomEventsStep(
                recomEventsDbManager = infrastructure.databaseManagers.recomEventsDbManager,
                networkClient = core.networkClient,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer
            ),
            PushWrappedLinksStep(
                wrappedLinksDbManager = infrastructure.databaseManagers.wrappedLinksDbManager,
                networkClient = core.networkClient,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer
            ),
            PushLogEventsStep(
                logEventsDbManager = infrastructure.databaseManagers.logEventsDbManager,
                networkClient = core.networkClient,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer
            )
        )

        // Contact and data steps are passed as separate arguments. A step's phase therefore
        // depends on which list holds it, not on its position.
        SyncDataAction(
            contactSteps = contactSteps,
            dataSteps = dataSteps,
            actionTracer = core.actionTracer
        )
    }

    /**
     * Exposed through the SyncAction interface. The background action wraps syncSender, so the
     * first read builds the scheduled sync, its coordinator and the whole step chain.
     */
    val syncTask: SyncAction
        by lazy {
            // Combines foreground state, device config and the background work handle with the
            // scheduled sync it delegates to.
            BackgroundSyncAction(
                appInForeground = infrastructure.appInForeground,
                coroutineHelper = core.coroutineHelper,
                deviceConfig = infrastructure.databaseManagers.deviceConfig,
                syncAction = syncSender,
                backgroundWork = core.backgroundWork,
                dispatchers = core.dispatchers,
                actionTracer = core.actionTracer
            )
        }

    /**
     * The router keeps this whole graph and reaches the sync actions through it. Building the
     * router creates none of them.
     */
    val syncRoute: SyncRouter by lazy {
        SyncRouter(syncGraph = this)
    }
}
