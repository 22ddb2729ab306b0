/*
 * A timestamped position, with latitude and longitude in degrees and time in milliseconds.
 */
package app.dogo.com.dogo_android.repository.domain

data class LocationCoordinate(
    val latitude: Double,
    val longitude: Double,
    val createTimeMs: Long
)
