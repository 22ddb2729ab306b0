package app.dogo.com.dogo_android.repository.domain

import app.tricks.TrickItem

/**
 * The tricks of a dog's daily workout, in the order they are trained.
 */
data class WorkoutSession(
    val trainingDog: String = "",
    val trainingTricksList: List<TrickItem> = emptyList(),
) {
    companion object {
        fun createEmpty(dogId: String): WorkoutSession = WorkoutSession(trainingDog = dogId)
    }
}
