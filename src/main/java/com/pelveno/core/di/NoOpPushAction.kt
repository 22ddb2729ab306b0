/*
 * A PushInteractionHandler whose four methods all return Unit immediately, ignoring every channel,
 * interaction id, wrapped link and status they receive.
 */
package com.pelveno.core.di

import com.pelveno.core.internal.action.push.PushInteractionHandler
import interaction.InteractionStatus

internal object NoOpPushAction : PushInteractionHandler {
    override fun setDefaultChannel(channel: String) = Unit
    override fun handleInteraction(interactionId: String) = Unit
    override fun openWrappedLink(wrappedLink: String) = Unit
    override fun updateInteractionStatus(interactionId: String, status: InteractionStatus) = Unit
}
