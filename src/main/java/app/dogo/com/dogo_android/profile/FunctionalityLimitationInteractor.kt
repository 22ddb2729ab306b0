/*
 * Works out which dog-profile actions the signed-in user may take, from the current dog, the dog
 * list and premium status. Any argument the caller passes replaces the matching lookup in the user
 * repository or subscription interactor.
 */
package app.dogo.com.dogo_android.profile

import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import kotlinx.parcelize.Parcelize

class FunctionalityLimitationInteractor(
    private val subscribeInteractor: SubscribeInteractor,
    private val userRepository: UserRepository,
    private val authService: AuthService,
) {
    @Parcelize
    data class DogProfileLimitations(
        val isUserDogsCreator: Boolean,
        val hasSharedDogs: Boolean,
        val isUserPremium: Boolean,
    ) : Parcelable {
        /**
         * Example: a creator who has shared dogs but no premium gets false; with no shared dogs,
         * being the creator is enough.
         */
        val canManageDogs: Boolean = isUserDogsCreator && (!hasSharedDogs || isUserPremium)

        val canUseFunctions: Boolean = !hasSharedDogs || isUserPremium
    }

    suspend fun buildCurrentDogProfileLimitations(
        currentDogId: String? = null,
        allDogs: List<DogProfile>? = null,
        isUserPremium: Boolean? = null,
    ): DogProfileLimitations {
        val dogId = currentDogId ?: userRepository.getCurrentDogId()
        val dogs = allDogs ?: userRepository.dogProfiles().values
        // If no dog has dogId, the left side is null, so this is true only when getUid() also
        // returns null.
        val isUserDogsCreator = dogs.firstOrNull { it.id == dogId }?.creatorId == authService.getUid()
        // An empty dog list gives false, so every function stays open.
        val hasSharedDogs = dogs.any { it.creatorId != authService.getUid() }
        return DogProfileLimitations(
            isUserDogsCreator = isUserDogsCreator,
            hasSharedDogs = hasSharedDogs,
            isUserPremium = isUserPremium ?: subscribeInteractor.getCustomerInfo().isEntitlementActive()
        )
    }
}
