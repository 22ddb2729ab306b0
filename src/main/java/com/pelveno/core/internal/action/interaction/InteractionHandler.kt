/*
 * Declares operations to handle an interaction, show an in-app message, and send an action for an
 * interaction id with a forcePush flag.
 */
package com.pelveno.core.internal.action.interaction

import interaction.Interaction
import interaction.InteractionAction
import com.pelveno.core.data.remote.model.iam.message.InAppMessage

internal interface InteractionHandler {
    fun handleInteraction(interaction: Interaction)
    fun showInAppMessage(message: InAppMessage)
    fun sendInteractionAction(interactionId: String, action: InteractionAction, forcePush: Boolean)
}
