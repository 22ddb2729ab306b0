/*
 * Builds the SDK's start-up objects from the core and infrastructure dependencies, and from
 * sibling graphs reached through the shared dependency graph. Every member except the start guard
 * is lazy, so no other graph is touched until a member here is first read, and the order of those
 * first reads sets the order of construction. One StartGuard instance goes to the sequencer and to
 * both the start and stop actions, so all three share one started state. Reading the boot action
 * also builds the configuration action it wraps, and the router receives this graph itself so it
 * can reach these members.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.InitRouter
import com.pelveno.core.internal.action.init.ApplyConfigAction
import com.pelveno.core.internal.action.init.BootSdkAction
import com.pelveno.core.internal.action.init.SdkInitDependencies
import com.pelveno.core.internal.action.init.SdkStartAction
import com.pelveno.core.internal.action.init.StopSdkAction
import com.pelveno.core.internal.coroutine.SerialQueue
import com.pelveno.core.internal.lifecycle.StartGuard
import com.pelveno.core.internal.lifecycle.StartStopSequencer
import kotlinx.coroutines.CoroutineScope

internal class InitGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Built eagerly, unlike the rest, so this one instance already exists when any lazy member
     * that takes it as state is built.
     */
    val lifecycleRegistry = StartGuard()

    /**
     * A single queue labelled "Init" on the core scope that logs through the core log sink; it is
     * created on first read only.
     */
    val initQueue: SerialQueue by lazy {
        SerialQueue(core.scope, "Init", core.logSink)
    }

    /** Where the router launches configuration and boot. */
    val initScope: CoroutineScope get() = core.scope

    /**
     * Runs start and stop on the core scope behind the same init gate as the configuration action;
     * the start and stop actions it takes are private, so within this graph the sequencer is the
     * only thing that holds them.
     */
    val lifecycleManager: StartStopSequencer by lazy {
        StartStopSequencer(
            scope = core.scope,
            initGate = core.coroutineHelper,
            startSdk = initSyncAction,
            stopSdk = initLifecycleAction,
            state = lifecycleRegistry,
        )
    }

    private val initTraceAction: SdkInitDependencies by lazy {
        SdkInitDependencies(
            sessionHandler = infrastructure.lifecycleEvents,
            runner = core.actionTracer,
        )
    }

    /**
     * Takes members from the device, in-app, lifecycle and interaction graphs, so the first read
     * here also builds those graphs' lazy members.
     */
    val initAction: ApplyConfigAction by lazy {
        ApplyConfigAction(
            configuration = core.configuration,
            restConfig = infrastructure.configStorage,
            configRepository = infrastructure.repository,
            prefs = infrastructure.sharedPrefs,
            sessionHandler = infrastructure.lifecycleEvents,
            registerDevice = graph.deviceGraph.deviceSync,
            initGate = core.coroutineHelper,
            pauseInApps = graph.inAppGraph.pauseInAppMessages,
            iamView = graph.inAppGraph.inAppController,
            lifecycleTracking = graph.lifecycleGraph.activityLifecycleMonitor,
            processCachedInteractions = graph.interactionGraph.openInteractionAction,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * Receives initAction as applyConfig, so boot and any direct reader share one configuration
     * action instead of each building its own.
     */
    val initDeviceAction: BootSdkAction by lazy {
        BootSdkAction(
            backgroundWork = core.backgroundWork,
            prefs = infrastructure.sharedPrefs,
            restConfig = infrastructure.configStorage,
            applyConfig = initAction,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    private val initSyncAction: SdkStartAction by lazy {
        SdkStartAction(
            ensureDeviceRegistered = graph.deviceGraph.deviceUpdate,
            sessionHandler = infrastructure.lifecycleEvents,
            processInAppMessages = graph.inAppGraph.processMessages,
            fetchInAppMessages = graph.inAppGraph.fetchMessages,
            dataSync = graph.syncGraph.syncSender,
            iamView = graph.inAppGraph.inAppController,
            inboxCount = graph.inboxGraph.inboxCount,
            state = lifecycleRegistry,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    private val initLifecycleAction: StopSdkAction by lazy {
        StopSdkAction(
            state = lifecycleRegistry,
            sessionHandler = infrastructure.lifecycleEvents,
            dataSync = graph.syncGraph.syncSender,
            iamView = graph.inAppGraph.inAppController,
            inboxCount = graph.inboxGraph.inboxCount,
            runner = core.actionTracer,
        )
    }

    /**
     * Passing this lets the router read the lazy members above, and each one is built only when
     * the router first touches it.
     */
    val initRouter: InitRouter by lazy {
        InitRouter(
            core = core,
            initGraph = this,
            inAppGraph = graph.inAppGraph,
        )
    }
}
