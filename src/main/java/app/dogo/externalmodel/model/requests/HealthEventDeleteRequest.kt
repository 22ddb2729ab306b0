package app.dogo.externalmodel.model.requests

/**
 * Deletes the instances of a health event from [fromTimeMs] on.
 */
data class HealthEventDeleteRequest(
    val fromTimeMs: Long,
)
