/*
 * Deletes one trick video submission by forwarding the dog, trick and submission ids unchanged to
 * the repository's suspending delete call.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.local.TorteTroRepository

class DeleteTorteTroVideoInteractor(
    private val torteTroRepository: TorteTroRepository,
) {
    suspend fun removeFeedback(dogId: String, trickId: String, submissionId: String) {
        torteTroRepository.deleteTrickVideoSubmission(
            dogId,
            trickId,
            submissionId,
        )
    }
}
