package app.dogo.externalmodel.model.requests

/**
 * A corrected weight entry.
 */
data class EditWeightRequest(
    val kilograms: Double,
    val weightDateTimeMs: Long,
    val periodType: String?,
)
