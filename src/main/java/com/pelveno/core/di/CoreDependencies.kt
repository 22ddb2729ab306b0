/*
 * Holds the services that every domain graph shares, built once per SDK instance. The logger
 * receives the config repository and the event queue only as lazies, so they are resolved when it
 * first reads them rather than here. The network client is likewise deferred.
 */
package com.pelveno.core.di

import com.pelveno.core.internal.action.trace.ActionFailureReporter
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.InitGate
import com.pelveno.core.internal.lifecycle.LifecycleEventFilter
import com.pelveno.core.internal.log.LogEventSink
import com.pelveno.core.internal.log.LogPrinter
import com.pelveno.core.internal.log.RemoteEventLogger
import com.pelveno.core.internal.log.ReportingLogger
import com.pelveno.core.internal.network.SuspendApiClient
import com.pelveno.core.internal.platform.BackgroundWork
import com.pelveno.core.internal.platform.BroadcastSender
import com.pelveno.core.internal.platform.HostUi
import com.pelveno.core.internal.platform.PlatformInfo
import config.SdkConfiguration
import eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import java.util.UUID

/**
 * Shared SDK services: dispatchers, logging, networking, the event bus and misc helpers. Both the
 * per-domain graphs and the top-level [DependencyGraph] pull from here.
 */
class CoreDependencies(
    infrastructure: Dependencies,
    val dispatchers: Dispatchers,
    val logSink: LogPrinter,
    val scope: CoroutineScope,
    val configuration: SdkConfiguration,
    val environment: PlatformInfo,
    val broadcasts: BroadcastSender,
    val hostUi: HostUi,
    val backgroundWork: BackgroundWork,
    val lifecycleEventFilter: LifecycleEventFilter,
    val clock: () -> Long,
    logEventQueue: Lazy<LogEventSink>,
) {
    val coroutineHelper: InitGate = InitGate()

    /**
     * Adds the io dispatcher to the caller's scope, so work launched here still belongs to that
     * scope's Job and is cancelled with it.
     */
    val ioScope = scope + dispatchers.io

    val store: EventBus = EventBus()

    /**
     * Each call returns a new random UUID string rather than a shared one.
     */
    val uuidProvider: () -> String = { UUID.randomUUID().toString() }

    /** The event route is resolved lazily, since the event graph itself depends on this logger. */
    val logger: ReportingLogger = RemoteEventLogger(
        configRepository = lazy { infrastructure.repository },
        environment = environment,
        queue = logEventQueue,
    )
    /**
     * Failures are reported through the remote logger declared above, which the declaration order
     * guarantees is already set.
     */
    val actionTracer: ActionRunner = ActionRunner(logSink, ActionFailureReporter(logger))

    /**
     * Built on the first read of networkClient and reused afterwards; infrastructure.apiClient is
     * not touched before then.
     */
    private val networkClientHolder = lazy { SuspendApiClient(infrastructure.apiClient, dispatchers) }
    val networkClient: SuspendApiClient get() = networkClientHolder.value
}
