/*
 * Routes in-app pause settings to InAppGraph. The runtime setters submit their work through
 * inApp.scope.enqueue, while the on-start setters call pauseController directly on the caller's
 * thread.
 */
package com.pelveno.core.di.route

import com.pelveno.core.di.graph.InAppGraph
import com.pelveno.core.features.iam.InAppPauseBehaviour
import com.pelveno.core.internal.action.iam.InAppPauseListener

internal class InAppRouter(
    private val inApp: InAppGraph,
) : InAppPauseListener {

    override fun setPaused(paused: Boolean) {
        inApp.scope.enqueue {
            inApp.pauseInAppMessages.setPaused(paused)
        }
    }

    override fun setPausedOnAppStart(paused: Boolean) {
        // This call is not queued, so the change reaches pauseController before this method
        // returns.
        inApp.pauseController.setPaused(paused)
    }

    override fun setPauseBehaviourOnStart(behaviour: InAppPauseBehaviour) {
        inApp.pauseController.updatePauseBehaviour(behaviour)
    }

    override fun setPauseBehaviour(behaviour: InAppPauseBehaviour) {
        inApp.scope.enqueue {
            inApp.setInAppPauseBehaviour(behaviour)
        }
    }
}
