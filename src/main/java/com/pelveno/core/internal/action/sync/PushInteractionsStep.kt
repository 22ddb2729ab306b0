package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.InteractionsDbManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import kotlinx.coroutines.withContext
import mapping.toJson
import mapping.toRemote

/**
 * Sends stored interaction statuses to the server one at a time, deleting each one once it has
 * been sent. The sync is aborted when a send fails with a repeatable failure.
 */
internal class PushInteractionsStep(
    private val interactionsDb: InteractionsDbManager,
    private val api: SuspendApiClient,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncTask {

    override val name = "PushInteractions"

    override suspend fun execute(): Result<StepResult> = runner.run(name) { trace -> trace.push() }

    private suspend fun ActionTrace.push(): StepResult {
        var sentCount = 0
        while (true) {
            val interaction = step("load interaction from local database") {
                // One row per pass. The loop ends only on an empty table, an abort or a failed
                // delete.
                withContext(dispatchers.io) { interactionsDb.getInteractions(1).firstOrNull() }
            } ?: return nothingToSendIfUnhandled(sentCount)

            val result = step("send interaction status to server") {
                api.request(
                    HttpMethod.PUT,
                    ApiContract.MobileApi.InteractionStatus(interaction.id),
                    interaction.toRemote().toJson(),
                )
            }
            // Only a repeatable failure keeps the interaction stored for a later run. Success and
            // non-repeatable failures both go on to the delete, so an interaction the server
            // rejects is dropped rather than resent on every run.
            if (result is ApiResult.Failure && result.isRepeatable()) {
                return StepResult.ABORT
            }

            val deleted = step("delete sent interaction from local database") {
                withContext(dispatchers.io) { interactionsDb.deleteInteraction(interaction) }
            }
            // Stop when the sent interaction could not be removed, so it is not loaded again in this run
            if (!deleted) {
                return StepResult.CONTINUE
            }
            // This also counts interactions dropped after a non-repeatable failure.
            sentCount++
        }
    }
}
