/*
 * Groups location coordinates into one run, with one flag for the whole run exceeding walking
 * speed.
 */
package app.dogo.com.dogo_android.repository.domain

data class CoordinateSegment(
    val coordinates: List<LocationCoordinate>,
    val exceedsWalkingSpeed: Boolean
)
