package entity

/**
 * A location recorded during a walk in progress.
 */
data class WalkLocationEntity(
    val userId: String,
    val createTimeMs: Long,
    val latitude: Double,
    val longitude: Double,
)
