/*
 * Assembles the SDK from one shared core and twelve domain graphs. Each graph sits behind its own
 * lazy, so it is constructed at most once, on first access through its getter. Most graphs also
 * receive this graph, which lets them reach their siblings on demand. The action provider pulls
 * the public route of each domain into one composite. The core and the event graph depend on each
 * other, and the cycle is broken by handing the core a lazy that resolves the event route later.
 */
package com.pelveno.core.di

import com.pelveno.core.di.graph.DeepLinkGraph
import com.pelveno.core.di.graph.DeviceGraph
import com.pelveno.core.di.graph.EventGraph
import com.pelveno.core.di.graph.InAppGraph
import com.pelveno.core.di.graph.InboxGraph
import com.pelveno.core.di.graph.InitGraph
import com.pelveno.core.di.graph.InteractionGraph
import com.pelveno.core.di.graph.LifecycleGraph
import com.pelveno.core.di.graph.PushGraph
import com.pelveno.core.di.graph.RecommendationGraph
import com.pelveno.core.di.graph.SyncGraph
import com.pelveno.core.di.graph.UserGraph
import com.pelveno.core.di.route.CoreInfoProvider
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.lifecycle.LifecycleEventFilter
import com.pelveno.core.internal.log.LogPrinter
import com.pelveno.core.internal.platform.BackgroundWork
import com.pelveno.core.internal.platform.BroadcastSender
import com.pelveno.core.internal.platform.HostUi
import com.pelveno.core.internal.platform.PlatformInfo
import com.pelveno.core.util.Logger
import config.SdkConfiguration
import kotlinx.coroutines.CoroutineScope

/**
 * The SDK's dependency graph: one [CoreDependencies] coordinator plus one graph per domain. Each
 * domain is constructed on first use.
 */
internal class DependencyGraph(
    infrastructure: Dependencies,
    dispatchers: Dispatchers,
    logSink: LogPrinter,
    scope: CoroutineScope,
    configuration: SdkConfiguration,
    environment: PlatformInfo,
    broadcasts: BroadcastSender,
    hostUi: HostUi,
    backgroundWork: BackgroundWork,
    lifecycleEventFilter: LifecycleEventFilter,
    clock: () -> Long,
) {
    /**
     * The logEventQueue lambda reads eventGraph, whose lazy field is initialized only after core.
     * It must not be resolved while this constructor is still running, because eventGraphLazy is
     * still null at that point.
     */
    val core = CoreDependencies(
        infrastructure = infrastructure,
        dispatchers = dispatchers,
        logSink = logSink,
        scope = scope,
        configuration = configuration,
        environment = environment,
        broadcasts = broadcasts,
        hostUi = hostUi,
        backgroundWork = backgroundWork,
        lifecycleEventFilter = lifecycleEventFilter,
        clock = clock,
        logEventQueue = lazy { eventGraph.eventRoute },
    )

    /**
     * Only EventGraph and RecommendationGraph are built without a reference to this graph. The
     * others get it so they can ask for sibling graphs lazily.
     */
    private val eventGraphLazy = lazy { EventGraph(core, infrastructure) }
    private val deviceGraphLazy = lazy { DeviceGraph(core, infrastructure, this) }
    private val userGraphLazy = lazy { UserGraph(core, infrastructure, this) }
    private val interactionGraphLazy = lazy { InteractionGraph(core, infrastructure, this) }
    private val deepLinkGraphLazy = lazy { DeepLinkGraph(core, infrastructure, this) }
    private val pushGraphLazy = lazy { PushGraph(core, infrastructure, this) }
    private val inboxGraphLazy = lazy { InboxGraph(core, infrastructure, this) }
    private val recommendationGraphLazy = lazy { RecommendationGraph(core, infrastructure) }
    private val inAppGraphLazy = lazy { InAppGraph(core, infrastructure, this) }
    private val lifecycleGraphLazy = lazy { LifecycleGraph(core, infrastructure, this) }
    private val initGraphLazy = lazy { InitGraph(core, infrastructure, this) }
    private val syncGraphLazy = lazy { SyncGraph(core, infrastructure, this) }

    /** Composite over the domain routes, built on first use. */
    private val actionProviderLazy = lazy {
        // Building the composite forces construction of ten domain graphs directly, all except the
        // user and deep-link graphs, plus a new CoreInfoProvider.
        ConfiguredActionProvider(
            control = initGraph.initRouter,
            queries = CoreInfoProvider(infrastructure, core.logger),
            contact = deviceGraph.deviceRoute,
            events = eventGraph.eventRoute,
            lifecycle = lifecycleGraph.lifecycleRouter,
            inApp = inAppGraph.inAppRoute,
            interactions = interactionGraph.interactionRouter,
            push = pushGraph.routeHandler,
            sync = syncGraph.syncRoute,
            inbox = inboxGraph.inboxRoute,
            recommendation = recommendationGraph.recommendationRoute,
        )
    }

    /**
     * The first read builds the whole composite; later reads return the same instance.
     */
    val actionProvider: ActionProvider get() = actionProviderLazy.value

    val eventGraph: EventGraph get() = eventGraphLazy.value
    val deviceGraph: DeviceGraph get() = deviceGraphLazy.value
    val userGraph: UserGraph get() = userGraphLazy.value
    val interactionGraph: InteractionGraph get() = interactionGraphLazy.value
    val deepLinkGraph: DeepLinkGraph get() = deepLinkGraphLazy.value
    val pushGraph: PushGraph get() = pushGraphLazy.value
    val inboxGraph: InboxGraph get() = inboxGraphLazy.value
    val recommendationGraph: RecommendationGraph get() = recommendationGraphLazy.value
    val inAppGraph: InAppGraph get() = inAppGraphLazy.value
    val lifecycleGraph: LifecycleGraph get() = lifecycleGraphLazy.value
    val initGraph: InitGraph get() = initGraphLazy.value
    val syncGraph: SyncGraph get() = syncGraphLazy.value

    /**
     * Points the global Logger at this graph's printer and remote logger. The remote logger
     * reaches the event graph only when it resolves its queue.
     */
    fun initLogging() {
        Logger.install(core.logSink, core.logger)
    }
}
