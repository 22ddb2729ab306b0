/*
 * Builds the device registration and update actions and a router for contact calls. The four
 * register and update actions share one CurrentDevice, the config repository, the sync coordinator
 * from graph.syncGraph and the single AtomicFlag in deviceIdentity, so they work from the same
 * device and session state. Every member but deviceIdentity is lazy and is built on first read.
 * This means graph.syncGraph, graph.lifecycleGraph and graph.userGraph are only read then, not
 * when the graph is constructed.
 */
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

internal class DeviceGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /**
     * Created eagerly, unlike the other members. This one instance is passed as session to all
     * four device actions.
     */
    val deviceIdentity = AtomicFlag()

    /**
     * A SerialQueue labelled "Contact", created on core.scope with core.logSink the first time it
     * is read.
     */
    val contactScope by lazy {
        SerialQueue(core.scope, "Contact", core.logSink)
    }

    /**
     * There is one CurrentDevice for the graph, and every device action below receives this same
     * lazy instance.
     */
    val deviceRegistration by lazy {
        CurrentDevice(
            configRepository = infrastructure.repository,
            devicesDb = infrastructure.database.devicesDb,
            environment = core.environment,
            dispatchers = core.dispatchers,
        )
    }

    val deviceSync by lazy {
        RegisterDeviceAction(
            configRepository = infrastructure.repository,
            currentDevice = deviceRegistration,
            sync = graph.syncGraph.syncCoordinator,
            session = deviceIdentity,
            runner = core.actionTracer,
        )
    }

    /**
     * Unlike the other device actions, this one also receives devicesDb and dispatchers directly,
     * alongside currentDevice.
     */
    val deviceUpdate by lazy {
        EnsureDeviceRegisteredThisSessionAction(
            configRepository = infrastructure.repository,
            devicesDb = infrastructure.database.devicesDb,
            currentDevice = deviceRegistration,
            sync = graph.syncGraph.syncCoordinator,
            session = deviceIdentity,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    val deviceToken by lazy {
        UpdateFcmTokenAction(
            configRepository = infrastructure.repository,
            currentDevice = deviceRegistration,
            sync = graph.syncGraph.syncCoordinator,
            session = deviceIdentity,
            runner = core.actionTracer,
        )
    }

    /**
     * The first read of this also reads graph.lifecycleGraph.lifecycleTracker.
     */
    val deviceTokenSync by lazy {
        UpdateNotificationsEnabledAction(
            configRepository = infrastructure.repository,
            currentDevice = deviceRegistration,
            sync = graph.syncGraph.syncCoordinator,
            session = deviceIdentity,
            lifecycleEvents = graph.lifecycleGraph.lifecycleTracker,
            runner = core.actionTracer,
        )
    }

    /**
     * Passes this graph itself as device, together with graph.userGraph, which is first read when
     * deviceRoute is.
     */
    val deviceRoute by lazy {
        ContactRouter(
            user = graph.userGraph,
            device = this,
        )
    }
}
