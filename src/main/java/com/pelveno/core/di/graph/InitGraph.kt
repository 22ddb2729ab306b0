package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.InitRouter
import com.pelveno.core.internal.action.init.ApplyConfigAction
import com.pelveno.core.internal.action.init.BootSdkAction
import com.pelveno.core.internal.action.init.SdkInitDependencies
import com.pelveno.core.internal.action.init.StartSdkAction2
import com.pelveno.core.internal.action.init.StopSdkAction
import com.pelveno.core.internal.coroutine.SerialQueue
import com.pelveno.core.internal.lifecycle.StartGuard
import com.pelveno.core.internal.lifecycle.StartStopSequencer

/**
 * Wires the SDK start-up and shutdown actions. Members are built lazily on first access, and
 * Kotlin's default lazy is synchronized, so each is created only once even when first reached from
 * several threads.
 */
class InitGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Built eagerly and passed to the sequencer and to both the start and stop actions, so all
     * three read and change one guard. Giving each its own instance would let start and stop
     * disagree about state.
     */
    val lifecycleRegistry = StartGuard()

    val initQueue: SerialQueue by lazy {
        SerialQueue(
            core.m(),
            "Init",
            core.l()
        )
    }

    /**
     * Resolving this also builds initSyncAction and initLifecycleAction, and everything they pull
     * from the other graphs. Being lazy keeps that work out of the constructor.
     */
    val lifecycleManager: StartStopSequencer by lazy {
        StartStopSequencer(
            core.m(),
            core.j(),
            initSyncAction,
            initLifecycleAction,
            lifecycleRegistry
        )
    }

    private val initTraceAction: SdkInitDependencies by lazy {
        SdkInitDependencies(
            sessionProvider = infrastructure.a(),
            actionRunner = core.p()
        )
    }

    val initAction: ApplyConfigAction by lazy {
        ApplyConfigAction(
            audienceCache = core.e(),
            recomRequestFactory = infrastructure.f(),
            throttler = infrastructure.e(),
            configStore = infrastructure.d(),
            sessionProvider = infrastructure.a(),
            logRepository = graph.d().h(),
            scope = core.j(),
            permissionDialogManager = graph.f().u(),
            inAppSessionRepository = graph.f().p(),
            permissionDialogConfigProvider = graph.j().m(),
            inAppFrequencyStore = graph.i().e(),
            backgroundDispatcher = core.f(),
            actionRunner = core.p()
        )
    }

    /**
     * Receives initAction itself, so config applied during boot goes through the same
     * ApplyConfigAction instance that callers of initAction get.
     */
    val initDeviceAction: BootSdkAction by lazy {
        BootSdkAction(
            appContext = core.b(),
            configStore = infrastructure.d(),
            sessionProvider = infrastructure.f(),
            applyConfigAction = initAction,
            backgroundDispatcher = core.f(),
            actionRunner = core.p()
        )
    }

    private val initSyncAction: StartSdkAction2 by lazy {
        StartSdkAction2(
            registerDeviceAction = graph.d().g(),
            sessionHandler = infrastructure.a(),
            processAndStoreInAppMessagesAction = graph.f().v(),
            fetchInAppMessagesAction = graph.f().k(),
            syncAction = graph.m().h(),
            inAppSessionRepository = graph.f().p(),
            inTalvaNexManager = graph.g().f(),
            startGuard = lifecycleRegistry,
            backgroundDispatcher = core.f(),
            actionRunner = core.p()
        )
    }

    private val initLifecycleAction: StopSdkAction by lazy {
        StopSdkAction(
            startGuard = lifecycleRegistry,
            sessionHandler = infrastructure.a(),
            syncAction = graph.m().h(),
            inAppSessionRepository = graph.f().p(),
            inTalvaNexManager = graph.g().f(),
            actionRunner = core.p()
        )
    }

    /**
     * Passes this graph in. Because the router is lazy, it only gets the graph once construction
     * has finished.
     */
    val initRouter: InitRouter by lazy {
        InitRouter(
            core = core,
            initGraph = this,
            operationsGraph = graph.f()
        )
    }
}
