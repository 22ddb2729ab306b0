/*
 * Loads a dog profile and returns a copy whose breedName has been filled in.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.repository.local.UserRepository

class GetDogProfileInteractor(
    private val userRepository: UserRepository, private val breedRepository: BreedRepository
) {

    suspend fun getDogProfile(dogId: String): DogProfile {
        val dogProfile = userRepository.getDogProfileById(dogId)
        return addBreedTitle(dogProfile)
    }

    private suspend fun addBreedTitle(dogProfile: DogProfile): DogProfile {
        // A non-null customBreed wins, even when empty. Otherwise breedId is looked up for its
        // name, and with neither set the name becomes "".
        val breedTitle = dogProfile.customBreed.takeIf { it != null }
            ?: dogProfile.breedId?.let { breedRepository.getBreed(it).name } ?: ""
        return dogProfile.copy(breedName = breedTitle)
    }
}
