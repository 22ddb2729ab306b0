/*
 * Decides whether the helpline is locked by combining the dog's premium status, the user's
 * dismissal flag and a remote config flag, all fetched on each call.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.RemoteConfigReader

class IsHelplineLockedInteractor(
    private val dogPremiumInteractor: DogPremiumInteractor,
    private val remoteConfigService: RemoteConfigReader,
    private val userRepository: UserRepository
) {
    suspend fun isLocked(): Boolean {
        val isPremium = dogPremiumInteractor.isPremium()
        val isDismissed = userRepository.isHelplineDismissed()
        val shouldDisplayForAllTestGroups = remoteConfigService.isLockHelpCard()
        // Locked only when all three hold: remote flag on, dismissed, not premium; a premium dog
        // is never locked.
        return shouldDisplayForAllTestGroups && isDismissed && !isPremium
    }
}
