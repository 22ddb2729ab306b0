/*
 * Lazily builds the user-attribute actions on top of one shared contact writer and one shared
 * segmentation refresh, with collaborators drawn from the in-app, device, sync and init graphs.
 * Reading userSync builds the writer, which reads graph.syncGraph.syncCoordinator, so the whole
 * sync chain is built at that point if it does not exist yet.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.internal.action.user.ContactWriter
import com.pelveno.core.internal.action.user.SegmentationRefreshImpl
import com.pelveno.core.internal.action.user.SetAnonymousUserAttributesAction
import com.pelveno.core.internal.action.user.SetUserAttributesAction
import com.pelveno.core.internal.action.user.UserActionDependencies

internal class UserGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph
) {
    /**
     * Built once and handed to both attribute actions, so they refresh through the same instance.
     */
    private val userAction: SegmentationRefreshImpl by lazy {
        SegmentationRefreshImpl(
            checkSegments = graph.inAppGraph.checkSegments,
            state = graph.inAppGraph.messageStore,
            scope = core.scope,
        )
    }

    /**
     * Holds the same syncCoordinator instance as SyncGraph's scheduled and background actions.
     */
    private val userRegistration: ContactWriter by lazy {
        ContactWriter(
            configRepository = infrastructure.repository,
            usersDb = infrastructure.database.usersDb,
            currentDevice = graph.deviceGraph.deviceRegistration,
            sync = graph.syncGraph.syncCoordinator,
            session = graph.deviceGraph.deviceIdentity,
            sdk = graph.initGraph.lifecycleManager,
            sessionHandler = infrastructure.lifecycleEvents,
            remoteLog = core.logger,
            dispatchers = core.dispatchers,
        )
    }

    val userSync: SetUserAttributesAction by lazy {
        SetUserAttributesAction(
            writer = userRegistration,
            sdk = graph.initGraph.lifecycleManager,
            segmentationRefresh = userAction,
            runner = core.actionTracer,
        )
    }

    private val userDelete: UserActionDependencies by lazy {
        UserActionDependencies(
            writer = userRegistration,
            sdk = graph.initGraph.lifecycleManager,
            segmentationRefresh = userAction,
            runner = core.actionTracer,
        )
    }

    /**
     * Does not use the contact writer; it is given the repository, the users table and the sync
     * coordinator directly.
     */
    val userFetch: SetAnonymousUserAttributesAction by lazy {
        SetAnonymousUserAttributesAction(
            configRepository = infrastructure.repository,
            usersDb = infrastructure.database.usersDb,
            sync = graph.syncGraph.syncCoordinator,
            remoteLog = core.logger,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }
}
