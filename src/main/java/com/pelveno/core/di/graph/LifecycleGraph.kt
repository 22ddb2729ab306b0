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

/**
 * Wires app and activity lifecycle handling. Everything except the queue and the time tracker is
 * built lazily, once.
 */
class LifecycleGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Created with the graph rather than lazily, so the monitor built from it always dispatches
     * onto this one queue.
     */
    private val lifecycleScope = SerialQueue(
        core.q(),
        "Lifecycle",
        core.l()
    )

    /**
     * A single instance shared by the foreground and background actions, so both work on the same
     * tracker state.
     */
    private val activityTracker = BackgroundTimeTracker()

    /**
     * Shared: the foreground, background and permission-dialog actions all receive this same
     * instance.
     */
    val lifecycleTracker: LifecycleEvents by lazy {
        LifecycleEvents(
            sharedPreferences = core.k(),
            getSessionReferrerAction = graph.e().c()
        )
    }

    private val lifecycleEventHandler: ScreenLifecycleTracker by lazy {
        ScreenLifecycleTracker(
            eventService = graph.e().e(),
            logger = core.q()
        )
    }

    /**
     * The notificationsTracker parameter receives this graph's lifecycleTracker. The action's own
     * lifecycleTracker parameter is fed from core.g() instead, so keep the two apart when
     * rewiring.
     */
    private val lifecycleEventAction: AppForegroundedAction by lazy {
        AppForegroundedAction(
            sessionHandler = core.c(),
            lifecycleTracker = core.g(),
            syncAction = graph.m().h(),
            deviceTokenDataStore = infrastructure.e(),
            recomRequestFactory = graph.f().n(),
            activityTracker = activityTracker,
            notificationsTracker = lifecycleTracker,
            notificationPermissionManager = core.d(),
            actionRunner = core.p()
        )
    }

    private val activityStartAction: AppBackgroundedAction by lazy {
        AppBackgroundedAction(
            sessionHandler = infrastructure.a(),
            tracker = activityTracker,
            lifecycleTracker = lifecycleTracker,
            actionRunner = core.p()
        )
    }

    private val appForegroundAction: TrackPermissionDialogAction by lazy {
        TrackPermissionDialogAction(
            activityCallbacks = core.i(),
            lifecycleTracker = lifecycleTracker,
            actionRunner = core.p()
        )
    }

    /**
     * Resolving this builds the three lifecycle actions it wraps, and with them lifecycleTracker
     * and activityTracker.
     */
    val activityLifecycleMonitor: AppLifecycleTracking by lazy {
        AppLifecycleTrackingImpl(
            lifecycleTracker = core.i(),
            lifecycleEventAction = lifecycleEventAction,
            activityStartAction = activityStartAction,
            appForegroundAction = appForegroundAction,
            scope = lifecycleScope,
            backgroundDispatcher = core.f()
        )
    }

    private val lifecycleSyncAction: LifecycleFilterAction by lazy {
        LifecycleFilterAction(
            sharedPreferences = core.k(),
            actionRunner = core.p()
        )
    }

    private val lifecycleInitAction: ForegroundTracker by lazy {
        ForegroundTracker(
            screenLifecycleTracker = lifecycleEventHandler,
            activityManager = core.i(),
            actionRunner = core.p()
        )
    }

    private val lifecycleDeviceAction: BroadcastsAction by lazy {
        BroadcastsAction(
            appContext = core.c(),
            actionRunner = core.p()
        )
    }

    /**
     * Router
     */
    val lifecycleRouter: LifecycleRouter by lazy {
        // Passes this graph in, so the router uses the same lazily built instances as the monitor.
        LifecycleRouter(
            core = core,
            graph = this
        )
    }
}
