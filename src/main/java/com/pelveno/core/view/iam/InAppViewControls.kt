/*
 * Interaction, start and pause controls for an in-app view.
 */
package com.pelveno.core.view.iam

interface InAppViewControls {
    fun onInteraction(interactionId: String)

    fun start()
    fun pause()
    fun setPaused(isPaused: Boolean)
}
