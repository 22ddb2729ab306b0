/*
 * Submits a trick video and saves the course progress from its response before returning that
 * trick's exam submission, so progress is stored even when null comes back.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.externalmodel.model.TorteTroSubmissionModel

class TorteTroSubmissionInteractor(
    private val torteTroRepository: TorteTroRepository,
    private val courseRepository: CourseRepository
) {
    suspend fun submit(
        dogId: String,
        trickId: String,
        submissionId: String,
        isConsentAllowed: Boolean
    ): TorteTroSubmissionModel? {
        val response = torteTroRepository.submitTrickVideo(
            dogId,
            trickId,
            submissionId,
            isConsentAllowed
        )
        courseRepository.saveCourseProgress(dogId, response.courses)
        // Null when exams_v2 has no entry for trickId or that entry has no submission.
        return response.exams_v2[trickId]?.examSubmission
    }
}
