package app.dogo.com.dogo_android.feature.walk.common.domain

import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.dogo.com.dogo_android.repository.domain.LocationCoordinate
import app.dogo.com.dogo_android.repository.domain.walkingDistance
import time.TimeInterval

data class WalkSession(
    val dogIds: List<String>,
    val userId: String,
    val routes: List<Route>,
    val notes: String
) {
    data class Route(
        val coordinates: List<LocationCoordinate>,
        val startTimeMs: Long,
        val endTimeMs: Long?
    ) {
        val distanceMeters: Double
            get() = coordinates.walkingDistance()
        
        companion object {
            /**
             * Splits raw location data into discrete routes based on time intervals.
             * This method separates location updates into different routes, creating
             * a new Route for each time interval provided.
             * 
             * @param locations Raw location coordinates with timestamps
             * @param intervals List of time intervals that define route boundaries
             * @return List of Routes, each containing locations within its time interval
             */
            fun splitByIntervals(
                locations: List<LocationCoordinate>, 
                intervals: List<TimeInterval>
            ): List<Route> {
                // One Route per interval, even if it has no locations. The start is inclusive and
                // the end exclusive, so a fix at exactly endMs goes to the next interval. A null
                // end takes everything from its start onward. Locations outside every interval are
                // dropped.
                return intervals.map { interval ->
                    val routeLocations = locations.filter { location ->
                        location.createTimeMs >= interval.startMs && 
                        location.createTimeMs < (interval.endMs ?: Long.MAX_VALUE)
                    }
                    
                    Route(
                        coordinates = routeLocations,
                        startTimeMs = interval.startMs,
                        endTimeMs = interval.endMs
                    )
                }
            }
        }
    }
    
    /**
     * Requires at least one route. On an empty list first() throws NoSuchElementException.
     */
    val startTimeMs: Long
        get() = routes.first().startTimeMs
    
    /**
     * Evaluated once when the session is built, so a copy is needed to change it. With no routes
     * or no dogs the walk is Empty. Otherwise it is ongoing while the last route has no end time.
     */
    val state = when {
        routes.isNotEmpty() && dogIds.isNotEmpty() -> {
            when (routes.lastOrNull()?.endTimeMs) {
                null -> WalkState.OngoingState
                else -> WalkState.FinishedState
            }
        }

        else -> {
            WalkState.EmptyState
        }
    }

    val totalDistance: Double
        get() = routes.sumOf { it.distanceMeters }
    
    /**
     * An open route is counted up to now, so each read can return a larger value.
     */
    val totalDurationMs: Long
        get() = routes.sumOf { (it.endTimeMs ?: TimeUtils.nowMillis()) - it.startTimeMs }
    
    companion object {
        /**
         * Only an ongoing walk is Untracked. Empty and finished walks both map to Tracked.
         */
        fun toWalkStatus(walkSession: WalkSession) = when (
            walkSession.state
        ) {
            WalkSession.WalkState.FinishedState -> SnackbarTracking.Tracked
            WalkSession.WalkState.OngoingState -> SnackbarTracking.Untracked
            else -> SnackbarTracking.Tracked
        }
    }

    sealed class WalkState {
        object EmptyState : WalkState()
        object OngoingState : WalkState()
        object FinishedState : WalkState()
    }
}
