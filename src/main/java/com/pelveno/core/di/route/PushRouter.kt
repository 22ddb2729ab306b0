/*
 * Passes push-related calls to the push, interaction and deep-link graphs. Each method launches
 * its action on the injected scope and returns immediately, so calls made one after another are
 * not guaranteed to finish in that order.
 */
package com.pelveno.core.di.route

import com.pelveno.core.di.graph.DeepLinkGraph
import com.pelveno.core.di.graph.InteractionGraph
import com.pelveno.core.di.graph.PushGraph
import com.pelveno.core.internal.action.push.PushInteractionHandler
import interaction.InteractionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PushRouter(
    private val pushGraph: PushGraph,
    private val interactionsGraph: InteractionGraph,
    private val deeplinkGraph: DeepLinkGraph,
    private val scope: CoroutineScope,
) : PushInteractionHandler {
    override fun setDefaultChannel(channel: String) {
        scope.launch {
            // The channel string goes to pushSender as given, with no checks here.
            pushGraph.pushSender(channel)
        }
    }

    override fun updateInteractionStatus(interactionId: String, status: InteractionStatus) {
        scope.launch {
            // Status updates go to the interactions graph's in-app action, not to the push graph.
            interactionsGraph.inAppInteractionAction.invoke(interactionId, status)
        }
    }

    override fun handleInteraction(interactionId: String) {
        scope.launch {
            pushGraph.pushAction(interactionId)
        }
    }

    override fun openWrappedLink(wrappedLink: String) {
        scope.launch {
            // The wrapped link is passed to the deep-link action without being unwrapped here.
            deeplinkGraph.deeplinkAction(wrappedLink)
        }
    }
}
