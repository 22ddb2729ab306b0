/*
 * Drains stored events to the backend in batches. Each pass loads a batch, posts it as JSON and
 * then deletes it locally. The loop ends when a load comes back empty, a send fails repeatably or
 * a delete fails. execute runs the drain under the runner as PushEvents, and each step is traced.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.EventsDbManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import com.pelveno.core.util.JsonSerializer
import kotlinx.coroutines.withContext

/** Sends the stored app events in batches, deleting each batch once the backend has it. */
internal class SyncDeviceWorker(
    private val eventsDb: EventsDbManager,
    private val api: SuspendApiClient,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncTask {

    override val name: String = "PushEvents"

    override suspend fun execute(): Result<PushResult> = runner.run(name) { trace -> push(trace) }

    private suspend fun push(trace: ActionTrace): PushResult {
        var sent = 0
        while (true) {
            val batch = trace.step("load events from local database", { "count=${it.size}" }) {
                withContext(dispatchers.io) { eventsDb.getEvents(BATCH_SIZE) }
            }
            if (batch.isEmpty()) return trace.nothingToSendIfUnhandled(sent)
            val result = trace.step("send events to server") {
                api.request(
                    HttpMethod.POST,
                    ApiContract.MobileApi.Events,
                    JsonSerializer.toJson(mapOf("events" to batch.map { mapOf("deviceId" to it.deviceId, "event" to it.event) })),
                )
            }
            // A repeatable failure keeps the batch for a later try. A success or a non-repeatable
            // failure falls through, so that batch is deleted and not sent again.
            if (result is ApiResult.Failure && result.isRepeatable()) return PushResult.ABORT
            val deleted = trace.step("delete sent events from local database") {
                withContext(dispatchers.io) { eventsDb.deleteEvents(batch) }
            }
            // Stops here because the next pass would load the same undeleted batch and send it
            // again.
            if (!deleted) return PushResult.CONTINUE
            // Counts batches, not events: loads of 50, 50 and 20 events end the loop with sent =
            // 3.
            sent++
        }
    }

    private companion object {
        const val BATCH_SIZE = 50
    }
}
