package app.dogo.com.dogo_android.feature.walk.common.domain

import app.dogo.com.dogo_android.repository.domain.LocationCoordinate
import app.dogo.com.dogo_android.repository.domain.walkingDistance
import time.TimeInterval

/**
 * The parts of a walk between pause and resume, each with the distance walked in it.
 */
object WalkSegment {

    data class Segment(
        val coordinates: List<LocationCoordinate>,
        val startMs: Long,
        val endMs: Long?,
    ) {
        /** Meters walked in this segment. */
        val distance: Double
            get() = coordinates.walkingDistance()

        companion object {
            /**
             * One segment per interval; a coordinate belongs to the interval whose start it is at or
             * after and whose end it is before (an open interval takes everything from its start).
             */
            fun build(
                coordinates: List<LocationCoordinate>,
                intervals: List<TimeInterval>,
            ): List<Segment> = intervals.map { interval ->
                Segment(
                    coordinates = coordinates.filter {
                        it.createTimeMs >= interval.startMs &&
                            it.createTimeMs < (interval.endMs ?: Long.MAX_VALUE)
                    },
                    startMs = interval.startMs,
                    endMs = interval.endMs,
                )
            }
        }
    }
}
