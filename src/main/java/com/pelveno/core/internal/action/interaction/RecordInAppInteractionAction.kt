/*
 * Records an in-app interaction as a named, traced action. It logs the interaction's identifying
 * values, saves the mapped entity to the local database on the IO dispatcher, and then requests a
 * data sync.
 */
package com.pelveno.core.internal.action.interaction

import com.pelveno.core.data.local.database.manager.InAppInteractionsDbManager
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import kotlinx.coroutines.withContext
import mapper.InAppInteractionMapper
import model.InAppInteraction

class RecordInAppInteractionAction(
    inAppInteractionsDb: InAppInteractionsDbManager,
    private val sync: SyncDispatcher,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) {
    private val database = inAppInteractionsDb

    suspend operator fun invoke(interaction: InAppInteraction): Result<Unit> = runner.run(
        name = "RecordInAppInteraction",
    ) {
        recordValues(
            "id" to interaction.id,
            "messageInstanceId" to interaction.messageInstanceId,
            "status" to interaction.status,
        )

        step("save in-app interaction to local database") {
            // The database write runs on the IO dispatcher rather than the caller's context.
            withContext(dispatchers.io) {
                database.save(
                    InAppInteractionMapper.toEntity(interaction)
                )
            }
        }

        // This step comes after the save, so the sync request follows the local write.
        step("request data sync") {
            sync.request()
        }
    }
}
