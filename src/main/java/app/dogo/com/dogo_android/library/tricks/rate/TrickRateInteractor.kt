/*
 * Records a user's rating of a trick for a dog and fetches training time metrics for a trick.
 * updateTrickKnowledge wraps the rating in a request and sends it to the course repository. It
 * then sets a session flag, records a trick-rate popup event and checks whether a workout was
 * unlocked, in that order.
 */
package app.dogo.com.dogo_android.library.tricks.rate

import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.repository.domain.TrainingTimeMetrics
import app.dogo.com.dogo_android.repository.interactor.TrainingTimeInteractor
import app.dogo.com.dogo_android.repository.interactor.WorkoutSessionInteractor
import app.dogo.com.dogo_android.repository.local.AppSessionRepository
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.tricks.items.TrickKnowledge
import popup.PopupService

class TrickRateInteractor(
    private val courseRepository: CourseRepository,
    private val trainingTimeInteractor: TrainingTimeInteractor,
    private val workoutSessionInteractor: WorkoutSessionInteractor,
    private val popupService: PopupService,
    private val appSessionRepository: AppSessionRepository,
) {
    /**
     * A null duration is passed on as 0L, so a missing timing still asks for metrics for the
     * trick's contentId.
     */
    suspend fun fetchTrainingTimeMetrics(
        trick: TrickItem,
        trainingDurationMs: Long?,
    ): TrainingTimeMetrics = trainingTimeInteractor.getTrainingTimeMetrics((trainingDurationMs ?: 0L), trick.contentId)

    suspend fun updateTrickKnowledge(
        trick: TrickItem,
        dogId: String,
        source: String,
        knowledge: TrickKnowledge,
        feedback: TrickFeedback? = null,
    ) {
        // The request carries only the trick's contentId, not the whole TrickItem, and feedback
        // stays null when the caller omits it.
        val trickRateRequest =
            TrickRateRequest.TrickRateWithFeedback(
                dogId = dogId,
                trickId = trick.contentId,
                knowledge = knowledge,
                feedback = feedback,
            )
        courseRepository.updateTrickKnowledge(trickRateRequest)
        // The flag, popup event and workout check come after the repository update, so they are
        // reached only if that call returns without throwing.
        appSessionRepository.setFlag()
        popupService.recordEvent(PopupService.PopupEvent.TRICK_RATE)
        workoutSessionInteractor.checkAndUpdateIfUserUnlockedWorkout(dogId, source)
    }
}
