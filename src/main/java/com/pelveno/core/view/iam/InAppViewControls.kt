package com.pelveno.core.view.iam

internal interface InAppViewControls {
    fun onInteraction(interactionId: String)

    fun start()
    fun pause()
    fun setPaused(isPaused: Boolean)
}
