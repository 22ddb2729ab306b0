/*
 * Geometry helpers for timestamped coordinates: haversine distance in meters, speed in km/h from
 * that distance and the timestamp gap, and bearing through Android's Location. splitBySpeed marks
 * each consecutive pair as fast when its speed exceeds MAX_WALKING_SPEED_KPH and cuts the list
 * into runs of the same kind. totalDistance and walkingDistance both sum pairwise distances, and
 * walkingDistance skips the fast pairs.
 */
@file:JvmName("LocationCoordinateKt")

package app.dogo.com.dogo_android.repository.domain

import android.location.Location
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun LocationCoordinate.distanceTo(endPoint: LocationCoordinate): Double {
    val R = 6371.0 // Radius of the Earth in kilometers

    val latDistance = Math.toRadians(endPoint.latitude - latitude)
    val lonDistance = Math.toRadians(endPoint.longitude - longitude)
    val a =
        sin(latDistance / 2) * sin(latDistance / 2) + cos(Math.toRadians(latitude)) * cos(Math.toRadians(endPoint.latitude)) * sin(
            lonDistance / 2
        ) * sin(lonDistance / 2)
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    return (R * c) * 1000 // Convert to meters
}

fun LocationCoordinate.speedKphTo(other: LocationCoordinate): Double {
    val time = (other.createTimeMs - this.createTimeMs) / 1000.0
    // Equal or reversed timestamps give a speed of 0, so such pairs always count as walking in the
    // speed checks.
    if (time <= 0) return 0.0
    val distance = this.distanceTo(other)
    // For example, 100 m over 10 s is 10 m/s, which is 36 km/h.
    val speed = distance / time
    // m/s to kph
    return speed * 3.6
}

fun LocationCoordinate.bearingTo(other: LocationCoordinate): Double {
    val results = FloatArray(2)
    Location.distanceBetween(
        latitude, longitude,
        other.latitude, other.longitude,
        results
    )
    // Index 1 of the results from distanceBetween holds the initial bearing in degrees.
    return results[1].toDouble()
}

private const val EARTH_RADIUS_KM = 6371.0
private const val MS_TO_KPH = 3.6
const val MAX_WALKING_SPEED_KPH = 16.0

fun List<LocationCoordinate>.splitBySpeed(): List<CoordinateSegment> {
    if (isEmpty()) return emptyList()
    if (size == 1) {
        return listOf(CoordinateSegment(this, false))
    }
    val segments = mutableListOf<CoordinateSegment>()
    var segmentStartIndex = 0
    var isFastSegment: Boolean? = null
    for (i in 1 until this.size) {
        val speedKph = this[i - 1].speedKphTo(this[i])
        val currentSegmentIsFast = speedKph > MAX_WALKING_SPEED_KPH
        if (isFastSegment == null) {
            isFastSegment = currentSegmentIsFast
        } else if (currentSegmentIsFast != isFastSegment) {
            segments.add(
                CoordinateSegment(
                    subList(segmentStartIndex, i),
                    isFastSegment!!
                )
            )
            // Starting the new run at i - 1 puts the boundary point in both segments, so the pair
            // that crosses the change belongs to the new run.
            segmentStartIndex = i - 1
            isFastSegment = currentSegmentIsFast
        }
    }
    // Add the last segment
    segments.add(
        CoordinateSegment(
            subList(segmentStartIndex, this.size),
            isFastSegment ?: false
        )
    )
    return segments
}

fun List<LocationCoordinate>.totalDistance(): Double {
    return this.zipWithNext().sumOf { (a, b) -> a.distanceTo(b) }
}

fun List<LocationCoordinate>.walkingDistance(): Double {
    return this.zipWithNext()
        .filter { (a, b) -> a.speedKphTo(b) <= MAX_WALKING_SPEED_KPH }
        .sumOf { (a, b) -> a.distanceTo(b) }
}
