/*
 * Replays interaction status updates that were stored in the local database: each stored request
 * is sent through the status updater, deleted locally once it succeeds, and a data sync is
 * requested if any succeeded. Runs are traced by the action runner and serialized by a mutex.
 */
package com.pelveno.core.internal.action.interaction

import mapper.InteractionMapper
import model.InteractionRequest
import com.pelveno.core.data.local.database.manager.InteractionsDbManager
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProcessCachedInteractionsAction(
    private val interactionsDb: InteractionsDbManager,
    private val recordInteraction: InteractionStatusUpdater,
    private val sync: SyncDispatcher,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner
) : SuspendableTask {

    /**
     * Serializes overlapping execute calls so two runs cannot load and send the same stored
     * requests at once.
     */
    private val mutex = Mutex()

    override suspend fun execute(): Result<Unit> = runner.run("ProcessCachedInteractions") { trace ->
        mutex.withLock {
            process(trace)
        }
    }

    private suspend fun process(trace: ActionTrace) {
        val requests = trace.step(
            name = "load interaction requests from local database",
            detail = { "count=${it.size}" }
        ) {
            withContext(dispatchers.io) {
                interactionsDb.fetchRequests()
            }
        }

        if (requests.isEmpty()) {
            trace.logMessage { "no cached interactions" }
            return
        }

        // Requests are handled one after another; for example, three stored requests with one
        // failure give recorded = 2.
        val recorded = requests.count { request ->
            record(trace, request)
        }

        // No sync is requested when every update failed.
        if (recorded > 0) {
            trace.step("request data sync") {
                sync.request()
            }
        }
    }

    private suspend fun record(trace: ActionTrace, request: InteractionRequest): Boolean {
        // A failed Result and a false result both count as not sent, so the request stays stored.
        val sent = recordInteraction.updateStatus(
            interactionId = request.id,
            status = InteractionMapper.toStatus(request.statusCode)
        ).getOrDefault(false)

        if (!sent) {
            trace.logMessage {
                "interaction kept for next start"
            }
            return false
        }

        trace.step("delete interaction request from local database") {
            withContext(dispatchers.io) {
                interactionsDb.deleteRequest(request)
            }
        }
        return true
    }
}
