package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.ContactRouter
import com.pelveno.core.internal.action.device.AtomicFlag
import com.pelveno.core.internal.action.device.CurrentDevice
import com.pelveno.core.internal.action.device.EnsureDeviceRegisteredThisSessionAction
import com.pelveno.core.internal.action.device.RegisterDeviceAction
import com.pelveno.core.internal.action.device.UpdateFcmTokenAction
import com.pelveno.core.internal.action.device.UpdateNotificationsEnabledAction
import com.pelveno.core.internal.coroutine.SerialQueue

class DeviceGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Created eagerly, unlike the lazy members, and passed to the register, ensure, token and
     * notification actions so they all share one flag.
     */
    val deviceIdentity = AtomicFlag()

    /**
     * One SerialQueue named "Contact" per graph, created on first use.
     */
    val contactScope by lazy {
        SerialQueue(core.scope, "Contact", core.logSink)
    }

    /**
     * One CurrentDevice instance is passed to every device action below, so they all use the same
     * object.
     */
    val deviceRegistration by lazy {
        CurrentDevice(
            store = infrastructure.store,
            fcmTokenProvider = infrastructure.services.fcmTokenProvider,
            environment = core.environment,
            dispatchers = core.dispatchers,
        )
    }

    val deviceSync by lazy {
        RegisterDeviceAction(
            store = infrastructure.store,
            currentDevice = deviceRegistration,
            api = graph.linkGraph.api,
            deviceIdentity = deviceIdentity,
            tracer = core.actionTracer,
        )
    }

    val deviceUpdate by lazy {
        EnsureDeviceRegisteredThisSessionAction(
            store = infrastructure.store,
            fcmTokenProvider = infrastructure.services.fcmTokenProvider,
            currentDevice = deviceRegistration,
            api = graph.linkGraph.api,
            deviceIdentity = deviceIdentity,
            dispatchers = core.dispatchers,
            tracer = core.actionTracer,
        )
    }

    val deviceToken by lazy {
        UpdateFcmTokenAction(
            store = infrastructure.store,
            currentDevice = deviceRegistration,
            api = graph.linkGraph.api,
            deviceIdentity = deviceIdentity,
            tracer = core.actionTracer,
        )
    }

    /**
     * The first read of this also reads graph.inAppGraph.messagePresenter.
     */
    val deviceTokenSync by lazy {
        UpdateNotificationsEnabledAction(
            store = infrastructure.store,
            currentDevice = deviceRegistration,
            api = graph.linkGraph.api,
            deviceIdentity = deviceIdentity,
            messagePresenter = graph.inAppGraph.messagePresenter,
            tracer = core.actionTracer,
        )
    }

    /**
     * Receives this graph itself, so the router reaches these same lazy instances rather than new
     * ones.
     */
    val deviceRoute by lazy {
        ContactRouter(
            userGraph = graph.userGraph,
            deviceGraph = this,
        )
    }
}
