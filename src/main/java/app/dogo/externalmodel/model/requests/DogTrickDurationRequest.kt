/*
 * Carries two Ints, utcOffsetMin and durationSec, for one trick duration.
 */
package app.dogo.externalmodel.model.requests

data class DogTrickDurationRequest(
    val utcOffsetMin: Int,
    val durationSec: Int,
)
