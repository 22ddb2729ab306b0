/*
 * Fetches all video submissions for a dog and returns the first whose id equals the trick id, or
 * null when none match.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.externalmodel.model.TorteTroSubmissionModel
import app.dogo.com.dogo_android.repository.local.TorteTroRepository

class GetLatestTorteTroSubmissionInteractor(
    private val torteTroRepository: TorteTroRepository
) {
    suspend fun getLatestSubmission(
        dogId: String,
        trickId: String
    ): TorteTroSubmissionModel? {
        return torteTroRepository.getTrickVideoSubmissions(dogId).find { it.id == trickId }
    }
}
