/*
 * Sets up app lifecycle tracking: an AppLifecycleTrackingImpl that passes foreground, background
 * and permission-dialog handling to three actions over one serial queue. The queue and the
 * BackgroundTimeTracker are built eagerly with the graph, and everything else is lazy. The tracker
 * is given to both the foregrounded and backgrounded actions, so they act on the same state. A
 * single LifecycleEvents instance, built from the core event filter and the event graph's queue,
 * is handed to all three handler actions.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.LifecycleRouter
import com.pelveno.core.internal.action.lifecycle.AppBackgroundedAction
import com.pelveno.core.internal.action.lifecycle.AppForegroundedAction
import com.pelveno.core.internal.action.lifecycle.BroadcastsAction
import com.pelveno.core.internal.action.lifecycle.ForegroundTracker
import com.pelveno.core.internal.action.lifecycle.LifecycleFilterAction
import com.pelveno.core.internal.action.lifecycle.TrackPermissionDialogAction
import com.pelveno.core.internal.coroutine.SerialQueue
import com.pelveno.core.internal.lifecycle.AppLifecycleTracking
import com.pelveno.core.internal.lifecycle.AppLifecycleTrackingImpl
import com.pelveno.core.internal.lifecycle.BackgroundTimeTracker
import com.pelveno.core.internal.lifecycle.LifecycleEvents
import com.pelveno.core.internal.lifecycle.ScreenLifecycleTracker

internal class LifecycleGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Created with the graph and labelled "Lifecycle"; only the tracking implementation receives
     * it, as its queue.
     */
    private val lifecycleScope = SerialQueue(core.scope, "Lifecycle", core.logSink)

    /**
     * Shared state for the foregrounded and backgrounded actions; it must be one instance for both
     * to see the same values.
     */
    private val activityTracker = BackgroundTimeTracker()

    /**
     * Public and shared, and built from the core lifecycle filter and the event graph's event
     * queue, so the first read reaches into the event graph.
     */
    val lifecycleTracker: LifecycleEvents by lazy {
        LifecycleEvents(
            filter = core.lifecycleEventFilter,
            logEvent = graph.eventGraph.eventQueue,
        )
    }

    private val lifecycleEventHandler: ScreenLifecycleTracker by lazy {
        ScreenLifecycleTracker(
            logScreenView = graph.eventGraph.eventLogger,
            scope = core.scope,
        )
    }

    /**
     * The foregrounded action pulls in broadcasts, the sync sender, the config repository, the
     * in-app graph's HTML preload and the clock, and each of these is resolved on its first read.
     */
    private val lifecycleEventAction: AppForegroundedAction by lazy {
        AppForegroundedAction(
            broadcasts = core.broadcasts,
            environment = core.environment,
            dataSync = graph.syncGraph.syncSender,
            configRepository = infrastructure.repository,
            htmlPreload = graph.inAppGraph.htmlPreload,
            state = activityTracker,
            lifecycleEvents = lifecycleTracker,
            clock = core.clock,
            runner = core.actionTracer,
        )
    }

    /**
     * The backgrounded action takes the infrastructure session handler along with the shared
     * tracker and lifecycle events.
     */
    private val activityStartAction: AppBackgroundedAction by lazy {
        AppBackgroundedAction(
            sessionHandler = infrastructure.lifecycleEvents,
            state = activityTracker,
            lifecycleEvents = lifecycleTracker,
            runner = core.actionTracer,
        )
    }

    /**
     * The permission-dialog action works against the core host UI and reports through the shared
     * lifecycle events.
     */
    private val appForegroundAction: TrackPermissionDialogAction by lazy {
        TrackPermissionDialogAction(
            hostUi = core.hostUi,
            lifecycleEvents = lifecycleTracker,
            runner = core.actionTracer,
        )
    }

    /**
     * InitGraph's configuration action reads this as lifecycleTracking, so that read builds all
     * three handler actions and the foregrounded action's sibling-graph dependencies.
     */
    val activityLifecycleMonitor: AppLifecycleTracking by lazy {
        AppLifecycleTrackingImpl(
            hostUi = core.hostUi,
            appForegrounded = lifecycleEventAction,
            appBackgrounded = activityStartAction,
            trackPermissionDialog = appForegroundAction,
            queue = lifecycleScope,
            dispatchers = core.dispatchers,
        )
    }

    private val lifecycleSyncAction: LifecycleFilterAction by lazy {
        LifecycleFilterAction(
            filter = core.lifecycleEventFilter,
            runner = core.actionTracer,
        )
    }

    private val lifecycleInitAction: ForegroundTracker by lazy {
        ForegroundTracker(
            tracker = lifecycleEventHandler,
            hostUi = core.hostUi,
            runner = core.actionTracer,
        )
    }

    private val lifecycleDeviceAction: BroadcastsAction by lazy {
        BroadcastsAction(
            broadcasts = core.broadcasts,
            runner = core.actionTracer,
        )
    }

    /**
     * The router gets the core dependencies and this graph, and the members above are built only
     * when the router first reads them.
     */
    val lifecycleRouter: LifecycleRouter by lazy {
        LifecycleRouter(
            core = core,
            lifecycleGraph = this,
        )
    }
}
