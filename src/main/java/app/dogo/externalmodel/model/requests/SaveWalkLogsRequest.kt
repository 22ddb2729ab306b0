/*
 * Request body that ties one or more dog ids to walk data. The walk data comes either as legacy
 * logs or as a single walk session split into segments, and both slots are nullable.
 */
package app.dogo.externalmodel.model.requests

data class SaveWalkLogsRequest(
    val dogIds: List<String>,
    val logs: List<LegacyWalkLogCreationData>?,
    val walkSession: WalkLogCreationData?,
) {
    /**
     * A session gives its length as durationSeconds counted from startTimeMs and groups its points
     * into segments.
     */
    data class WalkLogCreationData(
        val distanceMeters: Long?,
        val segments: List<Segment>,
        val startTimeMs: Long,
        val durationSeconds: Long,
        val note: String,
        val mapImageId: String?,
        val imageIds: List<String>,
    )

    data class Segment(
        val coordinates: List<Coordinate>,
    )

    data class Coordinate(
        val longitude: Double,
        val latitude: Double,
        val eventTimeMs: Long,
    )

    /**
     * The legacy form keeps one flat, nullable coordinate list and an explicit endTimeMs instead.
     */
    data class LegacyWalkLogCreationData(
        val distanceMeters: Long?,
        val coordinates: List<Coordinate>?,
        val startTimeMs: Long,
        val endTimeMs: Long,
    )
}
