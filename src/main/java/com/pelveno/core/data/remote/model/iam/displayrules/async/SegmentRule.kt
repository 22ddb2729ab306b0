package com.pelveno.core.data.remote.model.iam.displayrules.async

/**
 * A message's segment condition, with the backend's last verdict on it; a segment never checked
 * counts as not containing the user.
 */
class SegmentRule(
    val segmentId: Long,
    var inSegment: Boolean = false,
    var retryParams: RetryParams? = null,
    var lastCheckedTimestamp: Long? = null,
) {
    fun isInSegment(): Boolean = inSegment
}

/** When a failed segment check may be asked again. */
data class RetryParams(val statusCode: Int?, val retryAfterMillis: Long?)
