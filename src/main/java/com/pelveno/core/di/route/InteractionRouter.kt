/*
 * Forwards in-app events to graph actions. Each method starts a new coroutine on the injected
 * scope and returns at once, so failures and completion order are left to that scope. Clicks and
 * views go to the interactions graph, and shown messages go to the in-app graph.
 */
package com.pelveno.core.di.route

import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.di.graph.InAppGraph
import com.pelveno.core.di.graph.InteractionGraph
import com.pelveno.core.internal.action.interaction.InAppActionHandler
import interaction.ActionPayload
import interaction.InAppInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InteractionRouter(
    private val interactionsGraph: InteractionGraph,
    private val inAppGraph: InAppGraph,
    private val scope: CoroutineScope,
) : InAppActionHandler {
    override fun dispatch(interactionId: String, action: ActionPayload, forcePush: Boolean) {
        scope.launch {
            // interactionId, action and forcePush are passed through unchanged.
            interactionsGraph.clickInteractionAction(interactionId, action, forcePush)
        }
    }

    override fun showMessage(message: InAppMessage) {
        scope.launch {
            inAppGraph.recordInAppShownAction(message)
        }
    }

    override fun recordInteraction(interaction: InAppInteraction) {
        scope.launch {
            interactionsGraph.viewInteractionAction(interaction)
        }
    }
}
