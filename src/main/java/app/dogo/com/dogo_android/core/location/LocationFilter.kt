package app.dogo.com.dogo_android.core.location

import android.location.Location
import app.dogo.com.dogo_android.repository.domain.LocationCoordinate
import app.dogo.com.dogo_android.repository.domain.bearingTo
import app.dogo.com.dogo_android.repository.domain.distanceTo

/**
 * Stateful filter for raw GPS [Location] fixes.
 *
 * Drops fixes that are too inaccurate, too close to the last accepted point, implausibly
 * fast, show an unrealistic turn, keep hovering around a stationary anchor, or zig-zag
 * without real progress. Feed every raw fix to [processLocation]; it returns the coordinate
 * to process — or `null` when the fix is filtered out — and keeps the rejected-point state
 * internally.
 */
class LocationFilter {

    private var lastFixTime: Long? = null
    private var lastAccepted: LocationCoordinate? = null
    private var previousAccepted: LocationCoordinate? = null
    private var acceptedCount = 0
    private var stationaryAnchor: LocationCoordinate? = null
    private var stationaryCount = 0
    private val recentCoordinates = ArrayDeque<LocationCoordinate>(RECENT_WINDOW + 1)

    /**
     * Evaluates a raw fix.
     *
     * @return the accepted [LocationCoordinate] to process further, or `null` when the
     *   fix was rejected (duplicate, low accuracy, too little movement, unrealistic
     *   speed/turn/zig-zag, or a stationary point that should not add to the route).
     */
    fun processLocation(location: Location): LocationCoordinate? {
        // A fix with the same timestamp as the previous raw fix is dropped. The time is recorded
        // even when the fix is later rejected, so an accepted fix and a rejected fix both block a
        // repeat of their timestamp.
        if (lastFixTime != null && location.time == lastFixTime) return null
        lastFixTime = location.time

        return when (val result = evaluate(location)) {
            is FilterResult.Accepted -> result.coordinate.also { coordinate ->
                previousAccepted = lastAccepted
                lastAccepted = coordinate
                acceptedCount++
                recentCoordinates.addLast(coordinate)
                // Keeps at most RECENT_WINDOW (6) points, oldest first, for the zig-zag check.
                if (recentCoordinates.size > RECENT_WINDOW) recentCoordinates.removeFirst()
                val anchor = stationaryAnchor
                // Moving 25 m or more from the anchor starts a new anchor with a count of 1.
                // Closer fixes only raise the count.
                if (anchor == null || anchor.distanceTo(coordinate) >= STATIONARY_RADIUS_METERS) {
                    stationaryAnchor = coordinate
                    stationaryCount = 1
                } else {
                    stationaryCount++
                }
            }
            FilterResult.RejectedStationary -> {
                // A stationary rejection raises the count but never moves the anchor, so rejection
                // continues until a fix lands 30 m or more away.
                stationaryCount++
                null // counts toward the stationary anchor, but adds no point
            }
            FilterResult.Rejected -> null
        }
    }

    private sealed class FilterResult {
        data class Accepted(val coordinate: LocationCoordinate) : FilterResult()
        data object RejectedStationary : FilterResult()
        data object Rejected : FilterResult()
    }

    private fun evaluate(location: Location): FilterResult {
        // The accuracy field is optional only while fewer than 3 fixes have been accepted.
        val verdict = when {
            // The first fixes may come without an accuracy value; later ones must report one.
            acceptedCount < GRACE_ACCEPTS ->
                !location.hasAccuracy() || location.accuracy <= MAX_ACCURACY_METERS
            else -> location.hasAccuracy() && location.accuracy <= MAX_ACCURACY_METERS
        }
        if (!verdict) return FilterResult.Rejected

        val coordinate =
            LocationCoordinate(location.latitude, location.longitude, location.time)
        // The first accepted fix skips every other check.
        val last = lastAccepted ?: return FilterResult.Accepted(coordinate)

        val distance = last.distanceTo(coordinate)
        if (distance < MIN_MOVEMENT_METERS) return FilterResult.Rejected

        // Timestamps are in milliseconds. For example, 120 m in 2 s is 60 m/s, which is above 55
        // and rejected, while 100 m in 2 s passes. A zero or negative interval, meaning an
        // out-of-order fix, is rejected before dividing.
        val elapsedSeconds = (coordinate.createTimeMs - last.createTimeMs) / 1000.0
        if (elapsedSeconds <= 0.0) return FilterResult.Rejected

        if (distance / elapsedSeconds > MAX_REASONABLE_SPEED_MPS) return FilterResult.Rejected

        // This needs two earlier accepted points. A reversal of more than 135° over less than 50 m
        // is treated as bounce.
        previousAccepted?.let { before ->
            val incoming = before.bearingTo(last)
            val outgoing = last.bearingTo(coordinate)
            if (bearingDelta(incoming, outgoing) > EXTREME_TURN_DEGREES &&
                distance < EXTREME_TURN_DISTANCE_METERS
            ) {
                return FilterResult.Rejected
            }
        }

        // After 3 points near the anchor, a fix within 30 m is rejected. The anchor only resets at
        // 25 m, so a fix between 25 m and 30 m is rejected here instead of moving the anchor.
        val anchor = stationaryAnchor
        if (anchor != null && stationaryCount >= STATIONARY_MIN_COUNT &&
            anchor.distanceTo(coordinate) < STATIONARY_REJECT_RADIUS_METERS
        ) {
            return FilterResult.RejectedStationary
        }

        // The path runs from the oldest recent point, through each recent point, to the new fix.
        // For example, a 60 m path with 10 m straight-line distance gives a ratio of about 0.17,
        // which is below 0.3 and rejected. A straight-line distance of exactly 0 is not rejected
        // by this check.
        if (recentCoordinates.size >= RECENT_WINDOW) {
            var previous = recentCoordinates.first()
            val straightDistance = previous.distanceTo(coordinate)
            var pathLength = 0.0
            for (recent in recentCoordinates) {
                pathLength += previous.distanceTo(recent)
                previous = recent
            }
            pathLength += previous.distanceTo(coordinate)
            // A long path with little net displacement is treated as jitter, not movement.
            if (pathLength > MIN_ZIGZAG_PATH_METERS && straightDistance > 0.0 &&
                straightDistance / pathLength < MIN_STRAIGHTNESS_RATIO
            ) {
                return FilterResult.Rejected
            }
        }

        return FilterResult.Accepted(coordinate)
    }

    companion object {
        private const val MAX_ACCURACY_METERS = 30f
        private const val GRACE_ACCEPTS = 3
        private const val MIN_MOVEMENT_METERS = 7.0

        /** Speeds above this (m/s, about 200 km/h) are treated as a jump. */
        private const val MAX_REASONABLE_SPEED_MPS = 55.0
        private const val EXTREME_TURN_DEGREES = 135.0
        private const val EXTREME_TURN_DISTANCE_METERS = 50.0
        private const val RECENT_WINDOW = 6

        /** Radius around the stationary anchor that counts as "standing still". */
        private const val STATIONARY_RADIUS_METERS = 25.0

        /** Number of points near the anchor after which nearby fixes are rejected as stationary. */
        private const val STATIONARY_MIN_COUNT = 3
        private const val STATIONARY_REJECT_RADIUS_METERS = 30.0

        private const val MIN_ZIGZAG_PATH_METERS = 50.0
        private const val MIN_STRAIGHTNESS_RATIO = 0.3

        /** Smallest angle between two bearings, in degrees. */
        private fun bearingDelta(bearingA: Double, bearingB: Double): Double {
            // Kotlin's % keeps the sign of the dividend, so 360 is added before the second modulo.
            // For example, 350° to 10° gives 20°, and 10° to 200° gives 170°.
            val diff = ((bearingB - bearingA) % 360 + 360) % 360
            return if (diff > 180) 360 - diff else diff
        }
    }
}
