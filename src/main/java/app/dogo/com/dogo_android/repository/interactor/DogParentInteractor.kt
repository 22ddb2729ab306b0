/*
 * Serves the dog co-parent feature by creating invites, building the screen state and removing a
 * parent, each through UserRepository and, for the state, SubscribeInteractor. Every method is a
 * suspend call with no error handling, so repository failures reach the caller unchanged.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.profile.invitation.DogParentInviteInfo
import app.dogo.com.dogo_android.repository.domain.DogParentUIState
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.UserRepository

class DogParentInteractor(
    private val userRepository: UserRepository,
    private val subscribeInteractor: SubscribeInteractor
) {
    /**
     * Only the dog id is sent. The response's directShareUrl becomes shareUrl.
     */
    suspend fun createInviteInfo(dogProfile: DogProfile): DogParentInviteInfo {
        val response = userRepository.createDogInvite(dogProfile.id)
        return DogParentInviteInfo(inviteId = response.inviteId, shareUrl = response.directShareUrl)
    }

    /**
     * The three lookups run one after another, not in parallel, and are passed by position into
     * DogParentUIState.
     */
    suspend fun getDogParentUiState(dogId: String): DogParentUIState {
        val dogParents = userRepository.getDogParents(dogId)
        val hasSubscription = subscribeInteractor.getCustomerInfo().isEntitlementActive()
        val isDogParentFeatureEnabled = userRepository.isDogParentFeatureEnabled()

        return DogParentUIState(dogParents, hasSubscription, isDogParentFeatureEnabled)
    }

    suspend fun removeDogParent(dogId: String, parentId: String) {
        return userRepository.removeDogParent(dogId, parentId)
    }
}
