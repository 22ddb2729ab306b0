/*
 * Pushes locally stored log events to the server as one traced sync task. execute first trims the
 * local backlog to a cap by deleting the oldest rows in bounded chunks. It then loops: load the
 * oldest batch, post it, and delete it locally, until no rows remain or a step ends the loop
 * early. All database work goes through withLogEventsDb, which runs it on the io dispatcher inside
 * ReentrancyGuard.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.LogEventsDbManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.data.remote.model.logevent.PelvenoLogEventListRemote
import com.pelveno.core.data.remote.model.logevent.PelvenoLogEventRemote
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.log.LogSanitizer
import com.pelveno.core.internal.log.ReentrancyGuard
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import logging.LogEventRow
import kotlin.math.min
import kotlinx.coroutines.withContext
import mapping.mapLogEvent
import mapping.toJson

internal class PushLogEventsStep(
    private val logEventsDb: LogEventsDbManager,
    private val api: SuspendApiClient,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncTask {

    override val name: String = "PushLogEvents"

    override suspend fun execute(): Result<PushResult> = runner.run(name) { trace ->
        dropBacklogAboveLimit(trace)
        push(trace)
    }

    private suspend fun dropBacklogAboveLimit(trace: ActionTrace) {
        val count = trace.step(
            name = "count log events in local database",
            detail = { "count=$it" }
        ) { withLogEventsDb { logEventsDb.count() } }

        // For example, count=950 gives remaining=450, deleted in chunks of 200, 200 and 50. At or
        // below 500 rows, remaining is not positive and nothing is deleted.
        var remaining = count - MAX_LOG_EVENTS_IN_DB
        while (remaining > 0) {
            val chunk = min(remaining, DELETE_LOG_EVENTS_MAX_COUNT.toLong()).toInt()
            val dropped = trace.step(
                name = "delete oldest log events above limit from local database",
                detail = { "count=$chunk" }
            ) { withLogEventsDb { logEventsDb.delete(logEventsDb.oldest(chunk)) } }
            // A failed delete stops trimming and leaves the rest of the backlog in place.
            if (!dropped) break
            remaining -= chunk
        }
    }

    private suspend fun push(trace: ActionTrace): PushResult {
        // Counts the batches sent and deleted so far, and is handed to nothingToSendIfUnhandled
        // once no rows are left.
        var batchId = 0
        while (true) {
            val batch: List<LogEventRow> = trace.step(
                name = "load log events from local database",
                detail = { "count=${it.size}" }
            ) {
                withLogEventsDb { logEventsDb.oldest(BATCH_SIZE) }
            }
            if (batch.isEmpty()) {
                return trace.nothingToSendIfUnhandled(batchId)
            }
            val result = trace.step("send log events to server") {
                val event = PelvenoLogEventListRemote(batch.map { it.toRemote() })
                api.request(
                    HttpMethod.POST,
                    ApiContract.Logging.JsonContentType,
                    toJson(event),
                )
            }
            // Only failures that report themselves as repeatable keep the batch for a later run.
            // Any other result falls through and the batch is deleted as if sent, so it is not
            // retried.
            if (result is ApiResult.Failure && result.isRepeatable()) {
                return PushResult.ABORT
            }
            val deleted = trace.step("delete sent log events from local database") {
                withLogEventsDb { logEventsDb.delete(batch) }
            }
            // Stops rather than looping, since reloading the undeleted rows would send them again.
            if (!deleted) return PushResult.CONTINUE
            batchId++
        }
    }

    private fun LogEventRow.toRemote(): PelvenoLogEventRemote {
        val remote = mapLogEvent(this)
        // The error message is passed through LogSanitizer before upload. A null message stays
        // null.
        return remote.copy(errorMessage = remote.errorMessage?.let { LogSanitizer.text(it) })
    }

    private suspend fun <T> withLogEventsDb(block: () -> T): T = withContext(dispatchers.io) {
        ReentrancyGuard.runGuarded(block = block)
    }

    private companion object {
        const val BATCH_SIZE: Int = 50
        const val MAX_LOG_EVENTS_IN_DB = 500
        const val DELETE_LOG_EVENTS_MAX_COUNT = 200
    }
}
