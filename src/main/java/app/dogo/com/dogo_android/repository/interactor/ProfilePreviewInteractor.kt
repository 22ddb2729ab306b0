/*
 * Assembles one ProfilePreview per call. The dog's parents are fetched first and their ids are
 * written into the loaded profile. Whether the signed-in user created the dog then decides the
 * trailing Add cell and whether the parents list is shown.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.repository.local.UserRepository

/**
 * Builds what the dog profile screen shows of a dog, its parents and the user's rights.
 */
class ProfilePreviewInteractor(
    private val userRepository: UserRepository,
    private val dogPremiumInteractor: DogPremiumInteractor,
    private val getDogProfileInteractor: GetDogProfileInteractor,
) {
    suspend fun getProfilePreview(dogId: String): ProfilePreview {
        val parents = userRepository.getDogParents(dogId)
        // The parent ids come from the parents list, not from the stored profile.
        val profile = getDogProfileInteractor.getDogProfile(dogId).copy(parentIds = parents.map { it.id })
        val isUserDogsCreator = profile.creatorId == userRepository.getCurrentUserId()
        // A non-creator on a dog with one parent sees no parents list. isLastDog holds with zero
        // or one stored dog.
        return ProfilePreview(
            currentDogProfile = profile,
            parents = parents.map { ProfilePreview.ParentListCell.Parent(it) } +
                if (isUserDogsCreator) listOf(ProfilePreview.ParentListCell.Add) else emptyList(),
            userPremium = dogPremiumInteractor.isPremium(),
            isUserDogsCreator = isUserDogsCreator,
            isLastDog = userRepository.getDogIds().size <= 1,
            isDogParentsVisible = isUserDogsCreator || parents.size > 1,
        )
    }
}
