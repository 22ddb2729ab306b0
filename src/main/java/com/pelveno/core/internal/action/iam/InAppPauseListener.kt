package com.pelveno.core.internal.action.iam

import com.pelveno.core.features.iam.InAppPauseBehaviour

/**
 * Receives in-app pause state and pause behaviour changes.
 */
interface InAppPauseListener {
    /**
     * Each setter has an app-start counterpart, and each is set by its own call.
     */
    fun setPaused(paused: Boolean)
    fun setPauseBehaviour(behaviour: InAppPauseBehaviour)
    fun setPausedOnAppStart(paused: Boolean)
    fun setPauseBehaviourOnStart(behaviour: InAppPauseBehaviour)
}
