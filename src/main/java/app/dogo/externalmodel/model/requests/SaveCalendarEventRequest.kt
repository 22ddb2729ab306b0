/*
 * Holds the fields for saving a calendar event. Only eventType has a default, so every other field
 * must be passed explicitly, even as null.
 */
package app.dogo.externalmodel.model.requests

data class SaveCalendarEventRequest(
    val eventType: String? = null,
    val rendatiaLogSelectionIds: List<String>?,
    val eventTimeMs: Long?,
    val endTimeMs: Long?,
    val durationSeconds: Long?,
    val distanceKilometers: Double?,
    val dose: Dose?,
    val weightKilograms: Double?,
    val imageIds: List<String>?,
    val repeatIntervalType: String?,
    val remindTimingType: String?,
    val note: String?,
    val title: String?,
) {
    /**
     * Pairs a numeric amount with its unit string, and neither may be null.
     */
    data class Dose(
        val value: Double,
        val unit: String,
    )
}
