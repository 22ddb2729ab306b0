/*
 * Accepts all in-app pause settings and ignores them, both the immediate and the on-app-start
 * variants, so the disabled SDK keeps no pause state.
 */
package com.pelveno.core.di

import com.pelveno.core.features.iam.InAppPauseBehaviour
import com.pelveno.core.internal.action.iam.InAppPauseListener

object NoOpInAppAction : InAppPauseListener {
    override fun setPausedOnAppStart(isPaused: Boolean) {
    }

    override fun setPaused(isPaused: Boolean) {
    }

    override fun setPauseBehaviour(newBehaviour: InAppPauseBehaviour) {
    }

    override fun setPauseBehaviourOnStart(newBehaviour: InAppPauseBehaviour) {
    }
}
