/*
 * Records a click on an interaction by building a CLICKED record stamped with the injected clock,
 * saving it to the local database and, on request, asking for a sync. All work runs inside the
 * action runner, which supplies the trace and returns the outcome as Result<Unit>.
 */
package com.pelveno.core.internal.action.interaction

import com.pelveno.core.data.local.database.manager.InteractionsDbManager
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.action.trace.ActionRunner
import kotlinx.coroutines.withContext
import mapper.map
import model.ActionPayload
import model.Interaction
import model.InteractionStatus

class RecordInteractionClickAction(
    private val interactionsDb: InteractionsDbManager,
    private val sync: SyncDispatcher,
    private val dispatchers: Dispatchers,
    private val timestamp: () -> String,
    private val runner: ActionRunner
) {

    suspend operator fun invoke(
        interactionId: String,
        action: ActionPayload,
        forcePush: Boolean
    ): Result<Unit> = runner.run(
        name = "RecordInteractionClick"
    ) { trace ->
        trace.recordValues(
            "id" to interactionId,
            "action" to action.toMap(),
            "forcePush" to forcePush
        )

        // The clock is read once, so the saved record carries the time of this call.
        val interaction = Interaction(
            status = InteractionStatus.CLICKED,
            timestamp = timestamp(),
            action = action
        )

        trace.step("save clicked interaction to local database") {
            // Moves the database insert onto the IO dispatcher instead of the caller's context.
            withContext(dispatchers.io) {
                interactionsDb.insert(interaction.map(interactionId))
            }
        }

        // The sync request comes only after the insert step, so a forced push follows the save;
        // with forcePush false, no sync is requested here.
        if (forcePush) {
            trace.step("request data sync") { sync.request() }
        }

    }
}
