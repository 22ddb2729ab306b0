package com.pelveno.core.data.remote.model.iam.displayrules.async

/** Asks the backend to check the user against the given segments. */
data class AsyncRulesCheckRequest(val checks: List<Check>) {
    data class Check(val segmentId: Long)

    companion object {
        fun createSegmentRequest(segmentIds: List<Long>): AsyncRulesCheckRequest =
            AsyncRulesCheckRequest(segmentIds.map { Check(it) })
    }
}

data class AsyncRulesCheckResponse(val checks: List<AsyncRulesCheckResult>?)

/** One segment's verdict; [error] is set when the backend could not decide. */
data class AsyncRulesCheckResult(
    val segmentId: Long,
    val checkResult: Boolean?,
    val error: AsyncRulesCheckError?,
)

data class AsyncRulesCheckError(val code: Int?, val retryAfter: Long?)
