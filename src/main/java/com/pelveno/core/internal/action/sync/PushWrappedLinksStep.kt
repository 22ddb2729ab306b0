package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.WrappedLinksDbManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import kotlinx.coroutines.withContext

internal class PushWrappedLinksStep(
    private val wrappedLinksDb: WrappedLinksDbManager,
    private val api: SuspendApiClient,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner
) : SyncTask {

    override val name: String = "PushWrappedLinks"

    override suspend fun execute(): Result<PushResult> {
        return runner.run(name) { trace ->
            push(trace)
        }
    }

    // Sends up to 50 stored link clicks, one at a time, deleting each after it was handled
    private suspend fun push(trace: ActionTrace): PushResult {
        // Caps a run at 50 links; after the last pass it returns CONTINUE even if rows remain.
        repeat(50) { index ->
            val link = trace.step("load link click from local database") {
                withContext(dispatchers.io) { wrappedLinksDb.getLinks(BATCH_SIZE).firstOrNull() }
            }
                ?: return trace.nothingToSendIfUnhandled(index) // No links left in the local database

            if (link.startsWith(HTTPS_PREFIX)) {
                val apiResult = trace.step("send link click to tracking server") {
                    api.request(HttpMethod.HEAD, ApiContract.UrlContract(link))
                }
                // A non-repeatable failure falls through to the delete, so that link is dropped
                // rather than retried.
                if (apiResult is ApiResult.Failure && apiResult.isRepeatable()) {
                    return PushResult.ABORT
                }
            } else {
                trace.logMessage {
                    "link is not https, dropping it"
                }
            }
            trace.step("delete link click from local database") {
                withContext(dispatchers.io) {
                    wrappedLinksDb.delete(BATCH_SIZE)
                }
            }
        }
        return PushResult.CONTINUE
    }

    companion object {
        /**
         * One row per read and per delete.
         */
        private const val BATCH_SIZE = 1
        private const val HTTPS_PREFIX = "https://"
    }
}
