/*
 * Turns questionnaire answers into a breed id by looking up the answered breed name in the breed
 * repository.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import app.dogo.com.dogo_android.repository.local.BreedRepository

class InsuranceOfferInteractor(
    private val breedRepository: BreedRepository,
) {
    private fun isCustomBreed(answers: Map<String, List<String>>): Boolean = answers["id_is_custom_breed"]?.firstOrNull() == "true"

    suspend fun resolveBreed(answers: Map<String, List<String>>): String? {
        if (isCustomBreed(answers)) {
            return null
        }

        // Only the first answer is read, and a missing or blank name returns null without touching
        // the repository.
        val breedName = answers["id_breed"]?.firstOrNull()?.takeIf { it.isNotBlank() } ?: return null

        return breedRepository.getBreedIdByName(breedName)
    }
}
