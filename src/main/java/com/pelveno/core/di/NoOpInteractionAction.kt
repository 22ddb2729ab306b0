/*
 * An InAppActionHandler whose three methods all return Unit at once, so showing a message,
 * dispatching an action and recording an interaction have no effect.
 */
package com.pelveno.core.di

import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.internal.action.interaction.InAppActionHandler
import interaction.ActionPayload
import interaction.InAppInteraction

internal object NoOpInteractionAction : InAppActionHandler {
    override fun showMessage(message: InAppMessage) = Unit
    override fun dispatch(interactionId: String, action: ActionPayload, forcePush: Boolean) = Unit
    override fun recordInteraction(interaction: InAppInteraction) = Unit
}
