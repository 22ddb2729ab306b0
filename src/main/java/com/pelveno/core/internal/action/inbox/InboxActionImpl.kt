/*
 * Reads the inbox from the backend, for both the unread count and pages of messages. Each call
 * runs as a named trace in runner, first waiting until the SDK has started for the user, then
 * requesting the server. deliver turns the ApiResult into exactly one callback invocation, and a
 * body that fails to parse becomes an error. getMessages also loads locally opened message ids and
 * marks those messages opened in the page it returns.
 */
package com.pelveno.core.internal.action.inbox

import callback.Callback
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelveno.core.data.local.database.manager.InboxDatabaseManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.features.talvanex.TalvaNexStatus
import com.pelveno.core.internal.network.ApiResult
import kotlinx.coroutines.withContext
import talvanex.TalvaNexMessage
import talvanex.TalvaNexMessages
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.InitGate
import com.pelveno.core.internal.network.SuspendApiClient

/**
 * The count poller is typed as CountPoller, so only refresh, pause and resume are reachable here.
 */
internal class InboxActionImpl(
    private val api: SuspendApiClient,
    private val inboxDb: InboxDatabaseManager,
    private val inboxCount: CountPoller,
    private val initGate: InitGate,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : InboxAction {

    /** The number of unopened messages, once the SDK has started for the user. */
    override suspend fun fetch(callback: Callback<Int>) {
        runner.run("FetchInboxCount") { trace ->
            trace.step("wait for sdk initialization") { initGate.awaitUserStarted() }
            // The request returns an ApiResult rather than throwing, so failures reach deliver.
            val result = trace.step("load unopened messages count from server") {
                api.request(HttpMethod.GET, ApiContract.TalvaNex.MessagesCount)
            }
            // A missing "unreadCount" gives 0. A body that is not a JSON object throws, and
            // deliver reports that as onError with a null status code.
            deliver(result, callback) { body ->
                JsonParser.parseString(body).asJsonObject.get("unreadCount")?.asInt ?: 0
            }
        }
    }

    /**
     * One page of messages. Messages opened here but whose status the backend doesn't have yet
     * are handed on as opened.
     */
    suspend fun getMessages(page: Int?, pageSize: Int?, status: TalvaNexStatus?, callback: Callback<TalvaNexMessages>) {
        runner.run("FetchInboxMessages") { trace ->
            trace.step("wait for sdk initialization") { initGate.awaitUserStarted() }
            // Only non-null arguments become query parameters, and status is sent by its enum
            // name. Example: page 2 with no size or status gives {"page": "2"}.
            val query = buildMap {
                page?.let { put("page", it.toString()) }
                pageSize?.let { put("pageSize", it.toString()) }
                status?.let { put("status", it.name) }
            }
            val result = trace.step("load inbox messages from server") {
                api.request(HttpMethod.GET, ApiContract.TalvaNex.Messages, queryParams = query)
            }
            // Runs on the io dispatcher after the server request, whether or not that request
            // succeeded.
            val opened = trace.step("load opened messages from local database") {
                withContext(dispatchers.io) { inboxDb.loadOpenedMessages().map { it.messageId }.toSet() }
            }
            // A missing list becomes an empty page, and a missing totalPages becomes 1.
            deliver(result, callback) { body ->
                val page = Gson().fromJson(body, MessagesResponse::class.java)
                TalvaNexMessages(
                    messages = page.list.orEmpty().map {
                        // An id found locally overrides the server's status, so an open not yet
                        // synced still shows as opened.
                        if (it.id in opened) it.copy(isNewMessage = false, status = TalvaNexStatus.OPENED) else it
                    },
                    totalPages = page.totalPages ?: 1,
                )
            }
        }
    }

    /**
     * On Success, read parses the body and its result goes to onSuccess. A parse exception goes to
     * onError with a null code and the raw body. On Failure, its status code, body and error are
     * passed through unchanged.
     */
    private fun <T> deliver(result: ApiResult, callback: Callback<T>, read: (String) -> T) {
        when (result) {
            is ApiResult.Success -> runCatching { read(result.body) }
                .onSuccess { callback.onSuccess(it) }
                .onFailure { callback.onError(null, result.body, it) }
            is ApiResult.Failure -> callback.onError(result.statusCode, result.body, result.error)
        }
    }

    /**
     * Gson fills these by field name, and an absent JSON member leaves its field null.
     */
    private class MessagesResponse(val list: List<TalvaNexMessage>?, val totalPages: Int?)
}
