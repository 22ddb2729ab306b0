package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.internal.action.user.ContactWriter
import com.pelveno.core.internal.action.user.SegmentationRefreshImpl
import com.pelveno.core.internal.action.user.SetAnonymousUserAttributesAction
import com.pelveno.core.internal.action.user.SetUserAttributesAction
import com.pelveno.core.internal.action.user.UserActionDependencies

/**
 * Wires the user actions. userSync and userDelete share one ContactWriter and one segmentation
 * refresh, because each lazy returns the same instance on every read.
 */
class UserGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph
) {
    /**
     * Built from the interaction graph's segmentation coordinator and scheduler, and given the app
     * scope.
     */
    private val userAction: SegmentationRefreshImpl by lazy {
        SegmentationRefreshImpl(
            segmentationCheckCoordinator = graph.interactionGraph.segmentationCheckCoordinator,
            segmentationCheckScheduler = graph.interactionGraph.segmentationCheckScheduler,
            appScope = core.scope,
        )
    }
    /**
     * The single contact writer behind both userSync and userDelete. It takes the device id from
     * configRepository, user info from the users database manager, and ids and notification status
     * from the session and link graphs.
     */
    private val userRegistration: ContactWriter by lazy {
        ContactWriter(
            deviceIdRepository = infrastructure.configRepository,
            userInfoRepository = infrastructure.databaseManagers.usersDbManager,
            anonymousIdProvider = graph.sessionGraph.anonymousIdProvider,
            externalUserIdProvider = graph.linkGraph.externalUserIdProvider,
            notificationStatusProvider = graph.sessionGraph.notificationStatusProvider,
            pushedPushIds = graph.recommendationGraph.pushedPushIds,
            registrationApi = infrastructure.registrationApi,
            logger = core.logger,
            dispatchers = core.dispatchers,
        )
    }

    /**
     * Public entry for setting user attributes. Its first read also builds the shared writer and
     * the segmentation refresh.
     */
    val userSync: SetUserAttributesAction by lazy {
        SetUserAttributesAction(
            registerUser = userRegistration,
            pushedPushIds = graph.recommendationGraph.pushedPushIds,
            handleSegmentationCheck = userAction,
            actionTracer = core.actionTracer
        )
    }
    private val userDelete: UserActionDependencies by lazy {
        UserActionDependencies(
            registerUser = userRegistration,
            pushedPushIds = graph.recommendationGraph.pushedPushIds,
            handleSegmentationCheck = userAction,
            actionTracer = core.actionTracer
        )
    }
    /**
     * Takes the anonymous id from configRepository directly, not from the session graph's
     * anonymousIdProvider that the contact writer uses.
     */
    val userFetch: SetAnonymousUserAttributesAction by lazy {
        SetAnonymousUserAttributesAction(
            anonymousIdProvider = infrastructure.configRepository,
            userInfoRepositoryProvider = infrastructure.databaseManagers.usersDbManager,
            externalUserIdProvider = graph.linkGraph.externalUserIdProvider,
            logger = core.logger,
            dispatchers = core.dispatchers,
            actionTracer = core.actionTracer
        )
    }
}
