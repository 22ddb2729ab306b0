/*
 * A walk map point given by latitude and longitude, with accuracy defaulting to 1.
 */
package app.walk.route

data class WalkViewDataCoordinate(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float = 1f,
)
