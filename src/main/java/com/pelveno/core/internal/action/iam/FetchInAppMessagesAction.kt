/*
 * Builds the current list of in-app messages, preferring the server's list and falling back to the
 * locally cached one. The cached list is loaded first, and its saved list version is sent as
 * If-None-Match. A parsed server response goes through useServerList; any failure or unreadable
 * body goes through useCached. Both paths fetch missing contents while segments are checked, then
 * replace the database cache, and the server path also carries over show history and saves the
 * ETag. The resulting list is pushed to the in-app store and returned, and each step is recorded
 * on the shared trace.
 */
package com.pelveno.core.internal.action.iam

import com.google.gson.Gson
import com.pelveno.core.data.local.model.iam.CachedInAppMessage
import com.pelveno.core.data.local.sharedpref.SharedPrefs
import com.pelveno.core.data.mapper.InAppMessageMapper
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.data.remote.model.iam.message.InAppMessageListResponse
import com.pelveno.core.data.remote.model.iam.message.InAppMessagesContentRequest
import com.pelveno.core.data.remote.model.iam.message.InAppMessagesContentResponse
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.action.trace.stepOrNull
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.iam.InAppMessageStore
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import com.pelveno.core.util.JsonSerializer
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class FetchInAppMessagesAction(
    private val api: SuspendApiClient,
    private val cache: InAppMessagesCache,
    private val prefs: SharedPrefs,
    private val checkSegments: InAppSegmentsChecker,
    private val state: InAppMessageStore,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : InAppMessagesSource {

    /**
     * The runner supplies the trace that every private step below records into.
     */
    override suspend fun invoke(): Result<List<InAppMessage>> =
        runner.run("FetchInAppMessages") { trace -> fetch(trace) }

    private suspend fun fetch(trace: ActionTrace): List<InAppMessage> {
        val cached = trace.step("load cached in-app messages from local database", detail = { "count=${it.size}" }) {
            cache.load()
        }

        val listVersion = readListVersion(trace, cached)

        val response = trace.step("load in-app messages from server") {
            api.request(
                method = HttpMethod.GET,
                contract = ApiContract.InAppMessages.MessageList,
                headers = listVersion?.let { mapOf("If-None-Match" to it) },
            )
        }

        val serverMessages = readServerList(trace, response)
        val messages = if (serverMessages != null) {
            // The cast holds because readServerList returns a non-null list only for an
            // ApiResult.Success response.
            useServerList(trace, serverMessages, cached, (response as ApiResult.Success).headers)
        } else {
            useCached(trace, cached)
        }
        // The store receives the same list that was just written to the database, so memory and
        // cache agree.
        state.setMessages(messages)
        return messages
    }

    // Loads missing contents while the segments are checked
    private suspend fun loadContentsAndCheckSegments(trace: ActionTrace, messages: List<InAppMessage>) {
        // coroutineScope returns only after both the async content load and the segment check
        // finish, and a failure in either cancels the other.
        coroutineScope {
            val contents = async { loadMissingContents(trace, messages) }
            // This runs on the calling coroutine while the contents request is in flight.
            checkSegments(messages, false)
            contents.await()
        }
    }

    // Only messages missing content are requested
    private suspend fun loadMissingContents(trace: ActionTrace, messages: List<InAppMessage>) {
        // Messages whose content is already present, for example restored from cache, cost no
        // network call.
        val missing = messages.filter { it.content == null }
        if (missing.isEmpty()) return

        val ids = missing.map { it.messageInstanceId }
        val request = InAppMessagesContentRequest(ids)
        val response = trace.step("load in-app contents from server") {
            api.request(
                method = HttpMethod.POST,
                contract = ApiContract.InAppMessages.MessageContents,
                body = JsonSerializer.toJson(request),
                retryCount = 3,
            )
        }
        if (response is ApiResult.Failure) return  // degrade: messages remain without content

        val body = (response as ApiResult.Success).body
        // A null result from this step ends the method and leaves every missing message unchanged.
        val contents = trace.stepOrNull("read in-app contents from server response") {
            Gson().fromJson(body, InAppMessagesContentResponse::class.java).contents
        } ?: return

        // Matching is by messageInstanceId. For example, with three missing ids and two returned
        // contents, one message keeps a null content.
        missing.forEach { inAppMessage ->
            inAppMessage.content = contents.firstOrNull { it.messageInstanceId == inAppMessage.messageInstanceId }
        }
    }

    private suspend fun readListVersion(trace: ActionTrace, cached: List<CachedInAppMessage>): String? {
        // With nothing cached there is no fallback, so no version is sent and the server has to
        // answer with a full list instead of not-modified.
        if (cached.isEmpty()) return null
        return trace.step("read in-app list version from local settings") {
            withContext(dispatchers.io) { prefs.getInAppListVersion() }
        }
    }

    private suspend fun readServerList(trace: ActionTrace, response: ApiResult): List<InAppMessage>? {
        // A not-modified reply and a real error both return null and lead to the cached list.
        // isNotModified only picks the log text.
        if (response is ApiResult.Failure) {
            trace.logMessage {
                if (response.isNotModified()) "in-app messages unchanged on server"
                else "in-app messages unavailable on server, using cached ones"
            }
            return null
        }
        val body = (response as ApiResult.Success).body
        // A body that cannot be parsed also yields null, so it falls back to the cache the same
        // way a failed request does.
        return trace.stepOrNull("read in-app messages from server response", detail = { "count=${it.size}" }) {
            InAppMessageMapper.fromServer(Gson().fromJson(body, InAppMessageListResponse::class.java).messages)
        }
    }

    // If the server list is not available, use cached list
    private suspend fun useCached(trace: ActionTrace, cached: List<CachedInAppMessage>): List<InAppMessage> {
        val messages = trace.step("read cached in-app messages", detail = { "count=${it.size}" }) {
            InAppMessageMapper.fromCached(cached)
        }
        // The cached path still fills missing contents and rechecks segments, then rewrites the
        // cache so newly fetched contents are kept.
        loadContentsAndCheckSegments(trace, messages)
        trace.step("save refreshed cached in-app messages to local database") {
            cache.replaceAll(messages)
        }
        return messages
    }

    private suspend fun useServerList(
        trace: ActionTrace,
        messages: List<InAppMessage>,
        cached: List<CachedInAppMessage>,
        headers: Map<String, List<String>>,
    ): List<InAppMessage> {
        // History is matched by messageId, not messageInstanceId, so it follows a message across
        // list refreshes. New messages with no cached match keep whatever the mapper gave them.
        trace.step("restore show history from cached in-app messages") {
            messages.forEach { inAppMessage ->
                cached.firstOrNull { it.messageId == inAppMessage.messageId }?.let {
                    InAppMessageMapper.restoreShowHistory(inAppMessage, it)
                }
            }
        }
        loadContentsAndCheckSegments(trace, messages)

        // This save comes after contents and segments so the stored copy includes them.
        trace.step("save in-app messages to local database") {
            cache.replaceAll(messages)
        }

        trace.step("save in-app list version to local settings") {
            // The version is saved only after the cache has been replaced, so it describes the
            // stored list. A response without an ETag header saves null.
            withContext(dispatchers.io) { prefs.saveInAppListVersion(headers["ETag"]?.firstOrNull()) }
        }

        return messages
    }
}
