/*
 * Same two fields as DogTrickDurationRequest, held under a separate workout type.
 */
package app.dogo.externalmodel.model.requests

data class DogWorkoutDurationRequest(
    val utcOffsetMin: Int,
    val durationSec: Int,
)
