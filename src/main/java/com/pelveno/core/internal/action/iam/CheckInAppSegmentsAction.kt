/*
 * Finds the in-app messages that carry an async segment rule, asks the server once about all their
 * distinct segment ids, and writes each returned verdict onto the matching rule. The request and
 * parsing run before the mutex is taken, so the lock only guards changes to the shared rule
 * objects and the cache write. A failed request or an unreadable response gives an empty result
 * list, which leaves every rule unchanged and saves nothing.
 */
package com.pelveno.core.internal.action.iam

import com.google.gson.Gson
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.data.remote.model.iam.displayrules.async.AsyncRulesCheckRequest
import com.pelveno.core.data.remote.model.iam.displayrules.async.AsyncRulesCheckResponse
import com.pelveno.core.data.remote.model.iam.displayrules.async.AsyncRulesCheckResult
import com.pelveno.core.data.remote.model.iam.displayrules.async.SegmentRule
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.action.trace.stepOrNull
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import json.toJson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapper.toRetryParams

/**
 * Asks the backend whether the user is in the segments of the given in-app messages and stores
 * the verdict on each [SegmentRule].
 *
 * The verdicts are applied under [lock]; when persist is set, the checked in-app messages are
 * also saved to the local cache.
 */
internal class CheckInAppSegmentsAction(
    private val api: SuspendApiClient,
    private val cache: InAppMessagesCache,
    private val clock: () -> Long,
    private val lock: Mutex,
    private val runner: ActionRunner
) : InAppSegmentsChecker {

    override suspend fun invoke(messages: List<InAppMessage>, persist: Boolean): Result<Unit> =
        runner.run(
            name = "CheckInAppSegments"
        ) { trace ->
            trace.recordValues(
                "messages" to messages.size,
                "persist" to persist
            )
            check(trace, messages, persist)
        }

    private suspend fun check(trace: ActionTrace, messages: List<InAppMessage>, persist: Boolean) {
        // Messages without an async segment rule are dropped here, so they are neither sent to the
        // server nor updated.
        val segmented = messages.mapNotNull { message -> segmentedMessageOf(message) }
        if (segmented.isEmpty()) {
            trace.logMessage { "no in-app message has a segment rule" }
            return
        }
        // Duplicate ids are removed so messages that share a segment cost one request entry. For
        // example, ids [7, 7, 9] are sent as [7, 9], and both messages with id 7 later match the
        // same result.
        val checks = loadChecks(trace, segmented.map { it.segment.segmentId }.distinct())
        lock.withLock {
            val checked = trace.step(
                "apply segment checks to in-app messages",
                detail = { "count=${it.size}" }
            ) {
                // Only messages whose segment found a result are kept, so the cache receives just
                // the rules that were actually changed.
                segmented.filter { applyCheckResult(it.segment, checks) }
                    .map { it.message }
            }
            // Nothing is saved when persist is false or when no result matched, as happens after a
            // failed request.
            if (persist && checked.isNotEmpty()) {
                trace.step("save checked in-app messages to local database") {
                    cache.update(checked)
                }
            }
        }
    }

    private suspend fun loadChecks(
        trace: ActionTrace,
        segmentIds: List<Long>
    ): List<AsyncRulesCheckResult> {
        val response = trace.step("check user segments on server") {
            api.request(
                method = HttpMethod.POST,
                contract = ApiContract.InAppMessages.CheckSegments,
                body = AsyncRulesCheckRequest.createSegmentRequest(segmentIds).toJson()
            )
        }
        if (response is ApiResult.Failure) {
            // Unknown status - an api failure never changes the stored verdict
            return emptyList()
        }
        val body = (response as ApiResult.Success).body
        val checks = trace.stepOrNull(
            "read segment checks from server response"
        ) {
            Gson()
                .fromJson(body, AsyncRulesCheckResponse::class.java)
                .checks
        }
        // A null from stepOrNull, or a null checks list, falls back to an empty list and has the
        // same effect as a failed request.
        return checks ?: emptyList()
    }

    /**
     * @return true when [checks] holds a result for [segment] and it was applied
     */
    private fun applyCheckResult(
        segment: SegmentRule,
        checks: List<AsyncRulesCheckResult>
    ): Boolean {
        // The first result with a matching id wins. A segment missing from the response keeps its
        // old verdict, retry params and timestamp.
        val result = checks.find { it.segmentId == segment.segmentId } ?: return false

        // A null checkResult counts as not in the segment, the same as false.
        segment.inSegment = (result.checkResult == true)
        // Retry params are cleared when the result carries no error.
        segment.retryParams = result.error?.toRetryParams()
        segment.lastCheckedTimestamp = clock()
        return true
    }

    private fun segmentedMessageOf(message: InAppMessage): SegmentedMessage? =
        message.displayRules.async?.segment?.let { SegmentedMessage(message, it) }

    private class SegmentedMessage(val message: InAppMessage, val segment: SegmentRule)
}
