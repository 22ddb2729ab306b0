package com.pelveno.core.internal.action.interaction

import com.pelveno.core.data.local.database.manager.InteractionsDbManager
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.InitGate
import domain.InteractionStatus
import kotlinx.coroutines.withContext
import mapper.InteractionMapper
import remote.InteractionRequest

/**
 * Stores a push interaction locally, then has cached interactions processed once the SDK has
 * started.
 */
class RecordPushInteractionAction(
    private val interactionsDb: InteractionsDbManager,
    private val initGate: InitGate,
    private val processCachedInteractions: SuspendableTask,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner
) {

    /**
     * The interaction is saved before waiting on initialization, so it is already stored while
     * start-up is still pending; cached interactions are processed only after both steps.
     */
    suspend fun invoke(interactionId: String, status: InteractionStatus) = runner.run(
        name = "RecordPushInteraction"
    ) {
        recordValues("id" to interactionId, "status" to status)

        // The domain status is mapped into the request form before it is saved.
        val interaction = InteractionRequest(
            interactionId = interactionId,
            status = InteractionMapper.map(status)
        )

        step("save interaction request to local database") {
            // The database write runs on the io dispatcher.
            withContext(dispatchers.io) {
                interactionsDb.saveInteraction(interaction)
            }
        }

        step("wait for sdk initialization") {
            initGate.awaitStarted()
        }

        // Runs after the init gate, outside any named step.
        processCachedInteractions.execute()
    }

}
