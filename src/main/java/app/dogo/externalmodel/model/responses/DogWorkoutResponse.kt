package app.dogo.externalmodel.model.responses

/**
 * The tricks of the dog's workout, in the server's order.
 */
data class DogWorkoutResponse(
    val workout: List<WorkoutTrick> = emptyList(),
) {
    data class WorkoutTrick(
        val trickId: String,
    )
}
