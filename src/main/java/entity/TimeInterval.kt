package entity

/**
 * One stretch of walking of a walk in progress; [endTimeMs] is null while it runs.
 */
data class TimeInterval(
    val dogIds: List<String>,
    val userId: String,
    val startTimeMs: Long,
    val endTimeMs: Long? = null,
)
