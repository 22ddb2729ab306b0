/*
 * Sends locally stored in-app interactions to the server one at a time, inside a traced run. Each
 * pass loads one record, posts it, then deletes it. A record leaves storage only after a send that
 * did not end in a repeatable failure. Database reads and deletes run on the io dispatcher.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.InAppInteractionsDbManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import mapper.InAppInteractionMapper
import mapper.JsonSerializer
import kotlinx.coroutines.withContext

internal class PushInAppInteractionsStep(
    private val inAppInteractionsDb: InAppInteractionsDbManager,
    private val api: SuspendApiClient,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncTask {

    override suspend fun execute(): Result<PushResult> = runner.run(name) { trace -> push(trace) }

    /**
     * Counts deleted records in sent. A repeatable failure returns ABORT, an empty store goes
     * through nothingToSendIfUnhandled with that count, and a failed delete returns CONTINUE.
     */
    private suspend fun push(trace: ActionTrace): PushResult {
        var sent = 0
        while (true) {
            val interaction = trace.step("load in-app interaction from local database") {
                withContext(dispatchers.io) {
                    // Only one record is fetched per pass, so a deleted record is gone from the
                    // next query.
                    inAppInteractionsDb.getInteractions(1).firstOrNull()
                }
            } ?: return trace.nothingToSendIfUnhandled(sent)
            val result = trace.step("send in-app interaction to server") {
                api.request(
                    method = HttpMethod.POST,
                    contract = ApiContract.InAppMessages.InAppInteraction,
                    body = JsonSerializer.toJson(InAppInteractionMapper.map(interaction)),
                )
            }
            // A repeatable failure keeps the interaction stored for a later run
            if (result is ApiResult.Failure && result.isRepeatable()) return PushResult.ABORT
            // Reached both on success and on a non-repeatable failure, so either outcome removes
            // the record.
            val deleted = trace.step("delete sent in-app interaction from local database") {
                withContext(dispatchers.io) {
                    inAppInteractionsDb.delete(interaction)
                }
            }
            // Stopping here keeps an undeletable record from being loaded and resent in an endless
            // loop.
            if (!deleted) break
            sent++
        }
        return PushResult.CONTINUE
    }

    /**
     * Also labels the run that execute starts.
     */
    override val name: String = "PushInAppInteractions"

}
