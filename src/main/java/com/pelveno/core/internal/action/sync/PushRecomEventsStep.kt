/*
 * Sends locally stored recommendation event groups to the server in one POST, then removes them
 * from the local database, as one named sync task. Each stage runs as a traced step: loading and
 * deleting run on the IO dispatcher, and sending goes through the API client. The returned value
 * tells the sync sequence whether to continue or abort.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.RecomEventsDbManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import recommendation.RecomGroup
import serialization.JsonSerializer
import serialization.RecomPayload
import kotlinx.coroutines.withContext

internal class PushRecomEventsStep(
    private val recomEventsDb: RecomEventsDbManager,
    private val api: SuspendApiClient,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncTask {

    override val name: String = "PushRecomEvents"

    /**
     * Runs push through the runner under this task's name; the runner supplies the trace that push
     * records each step in.
     */
    override suspend fun execute(): Result<PushResult> = runner.run(name) { push(it) }

    private suspend fun push(trace: ActionTrace): PushResult {
        // The label object turns the loaded list into text, such as groups=3 for three groups.
        val groups = trace.step("load recommendation events from local database", GroupSizeLabel) {
            withContext(dispatchers.io) { recomEventsDb.loadGroups() }
        }
        if (groups.isEmpty()) return trace.nothingToSend()
        // Groups without any events are not sent, only removed locally
        if (groups.any { !it.events.isNullOrEmpty() }) {
            // When at least one group has events, the whole list goes out in a single payload,
            // empty groups included.
            val response = trace.step(SEND_LABEL) {
                api.request(
                    METHOD,
                    ApiContract.Recommendation.RecomGroups,
                    JsonSerializer.toJson(RecomPayload.from(groups))
                )
            }
            // Only a failure that reports itself repeatable stops here, which keeps the groups
            // stored for a later run; success and any other failure both go on to deletion.
            if (response is ApiResult.Failure && response.isRepeatable()) {
                return PushResult.ABORT
            }
            trace.step("delete sent recommendation events from local database") {
                withContext(dispatchers.io) { recomEventsDb.deleteGroups(groups) }
            }
        } else {
            trace.step("delete empty recommendation groups from local database") {
                withContext(dispatchers.io) { recomEventsDb.deleteGroups(groups) }
            }
        }
        return PushResult.CONTINUE
    }

    private object GroupSizeLabel : (List<RecomGroup>) -> String {
        override fun invoke(it: List<RecomGroup>) = "groups=${it.size}"
    }

    private companion object {
        private const val SEND_LABEL = "send recommendation events to server"
        private val METHOD = HttpMethod.POST
    }
}
