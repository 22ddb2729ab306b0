/*
 * Request body listing walk routes, each with its dog ids, start and end times in milliseconds,
 * and an optional distance and coordinate path.
 */
package app.dogo.externalmodel.model.requests

data class WalkLogRequest(
    val routes: List<Route>,
) {
    data class Route(
        val dogIds: List<String>,
        val distanceMeters: Long?,
        val coordinates: List<Coordinate>?,
        val startTimeMs: Long,
        val endTimeMs: Long,
    )

    data class Coordinate(
        val longitude: Double,
        val latitude: Double,
    )
}
