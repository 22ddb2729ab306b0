/*
 * Turns a walk session's recorded routes into the line segments drawn on the active walk map.
 * buildWalkMap passes the routes to buildConnectedSegments, which splits each route by speed
 * through splitIntoSegments and inserts a dashed connector between consecutive routes. The result
 * is paired with the current location.
 */
package app.dogo.com.dogo_android.feature.walk.common.domain

import app.dogo.com.dogo_android.repository.domain.LocationCoordinate
import app.dogo.com.dogo_android.repository.domain.splitBySpeed
import app.walk.route.WalkCoordinate
import app.walk.route.WalkRouteState

object WalkMapper {

    fun buildConnectedSegments(routes: List<WalkSession.Route>): List<WalkRouteState.Active.Route> {
        val segments = mutableListOf<WalkRouteState.Active.Route>()

        routes.forEachIndexed { index, route ->
            // Create regular segments based on location speeds for this route
            val speedSegments = splitIntoSegments(route.coordinates)
            segments.addAll(speedSegments)

            // Add gap connector to next route if current has points and next exists and has points
            val nextRoute = routes.getOrNull(index + 1)
            // Both routes need points for a connector: with routes A (3 points), B (empty) and C
            // (2 points), nothing joins A to B or B to C, so A and C stay unconnected.
            if (nextRoute != null && route.coordinates.isNotEmpty() && nextRoute.coordinates.isNotEmpty()) {
                val gapConnector = WalkRouteState.Active.Route(
                    coordinates = listOf(
                        route.coordinates.last().run { WalkCoordinate(latitude, longitude) },
                        nextRoute.coordinates.first().run { WalkCoordinate(latitude, longitude) }
                    ),
                    isDashed = true
                )
                segments.add(gapConnector)
            }
        }

        return segments
    }

    private fun splitIntoSegments(coordinates: List<LocationCoordinate>): List<WalkRouteState.Active.Route> {
        // Segments flagged as faster than walking are drawn dashed, in the same style as the gap
        // connectors.
        val segments = coordinates.splitBySpeed().map { segment ->
            WalkRouteState.Active.Route(
                coordinates = segment.coordinates.map { WalkCoordinate(it.latitude, it.longitude) },
                isDashed = segment.exceedsWalkingSpeed
            )
        }
        return segments
    }

    fun buildWalkMap(
        walkSession: WalkSession,
        currentLocation: WalkCoordinate,
    ): WalkRouteState.Active {
        // Segments keep the order of the session's routes, with each connector placed directly
        // after the route it leaves.
        val allSegments = buildConnectedSegments(walkSession.routes)
        return WalkRouteState.Active(
            currentLocation = currentLocation,
            routes = allSegments
        )
    }
}
