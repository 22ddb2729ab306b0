package com.pelveno.core.internal.action.push

import interaction.InteractionStatus

/**
 * These methods are plain, not suspending, so callers outside a coroutine can use them;
 * implementations start any suspending work themselves.
 */
interface PushInteractionHandler {

    /**
     * Sets the default notification channel.
     */
    fun setDefaultChannel(channel: String)

    /**
     * Updates the push interaction identified by [interactionId]
     * with the given [status].
     */
    fun updateInteractionStatus(interactionId: String, status: InteractionStatus)

    /**
     * Initializes In-App messages from a push with the specified [interactionId].
     */
    fun handleInteraction(interactionId: String)

    /**
     * Opens the given [wrappedLink].
     */
    fun openWrappedLink(wrappedLink: String)
}
