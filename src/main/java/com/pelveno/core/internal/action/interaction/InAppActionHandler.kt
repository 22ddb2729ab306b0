/*
 * Declares what an in-app handler must do: show a message, dispatch an action for an interaction
 * id, and record an interaction.
 */
package com.pelveno.core.internal.action.interaction

import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import model.ActionPayload
import model.InAppInteraction

interface InAppActionHandler {
    fun showMessage(message: InAppMessage)

    fun dispatch(interactionId: String, action: ActionPayload, forcePush: Boolean)

    fun recordInteraction(interaction: InAppInteraction)
}
