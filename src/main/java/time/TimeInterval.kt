package time

/**
 * One tracked stretch of a walk, from its start to its end in epoch milliseconds. An interval
 * whose endMs is null is still open (the walk is running).
 */
data class TimeInterval(
    val startMs: Long,
    val endMs: Long?,
)
