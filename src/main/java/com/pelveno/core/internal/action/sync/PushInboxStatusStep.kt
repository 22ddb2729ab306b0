/*
 * Pushes the opened status of locally stored inbox messages to the server as one sync task,
 * recording each stage as a named trace step. Opened messages are loaded on the IO dispatcher and
 * their ids are posted in one request. The stored statuses are then deleted unless the request
 * failed in a repeatable way. The returned value tells the sync whether to continue or abort.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.InboxDatabaseManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.data.remote.model.talvanex.TalvaNexMessagesStatusRemote
import com.pelveno.core.internal.action.inbox.CountPoller
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import json.serialize
import kotlinx.coroutines.withContext

internal class PushInboxStatusStep(
    private val inboxDb: InboxDatabaseManager,
    private val api: SuspendApiClient,
    private val inboxCount: CountPoller,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncTask {

    override val name: String = "PushInboxStatus"

    override suspend fun execute(): Result<PushResult> = runner.run(name) { trace -> push(trace) }

    private suspend fun push(trace: ActionTrace): PushResult {

        val messages = trace
            .step(
                "load opened inbox messages from local database",
                { "count=${it.size}" },
            ) {
                withContext(dispatchers.io) { inboxDb.loadOpenedMessages() }
            }
        // With no opened messages, no request is made and the trace's nothingToSend result is
        // returned.
        if (messages.isEmpty()) return trace.nothingToSend()

        val result = trace.step("send opened status to server") {
            api.request(
                HttpMethod.POST,
                ApiContract.TalvaNex.MessagesStatus,
                TalvaNexMessagesStatusRemote(ids = messages.map { it.id }).serialize(),
            )
        }
        // A repeatable failure keeps the statuses in the database for the next sync
        if (result is ApiResult.Failure && result.isRepeatable()) return PushResult.ABORT

        // Reached on success and on non-repeatable failures, so statuses that retrying cannot
        // deliver are removed rather than resent every sync.
        trace.step("delete sent statuses from local database") {
            withContext(dispatchers.io) {
                inboxDb.deleteSentStatuses(messages)
            }
        }
        // Only a success refreshes the unread count; a non-repeatable failure still lets the sync
        // continue.
        if (result is ApiResult.Success) {
            trace.step("refresh unread messages count") { inboxCount.refresh() }
        }
        return PushResult.CONTINUE
    }
}
