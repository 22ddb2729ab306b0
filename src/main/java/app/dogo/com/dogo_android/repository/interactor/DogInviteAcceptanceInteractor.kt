/*
 * Fetches and accepts dog parent invitations through the API and keeps local user data in step.
 * Fetching first makes sure an auth uid exists, signing in anonymously if it is empty, then
 * rejects invites for dogs the user already has. Accepting saves the returned user locally. Both
 * paths rethrow failures, turning HTTP errors that carry a detailed payload into invitation
 * exceptions.
 */
package app.dogo.com.dogo_android.repository.interactor

import api.ApiService
import app.dogo.android.network.DogoHttpException
import app.dogo.com.dogo_android.profile.invitation.DogParentInvitationException
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.domain.toDogOwnerInvite
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService

class DogInviteAcceptanceInteractor(
    private val authInteractor: AuthInteractor,
    private val userRepository: UserRepository,
    private val authService: AuthService,
    private val apiClient: ApiService
) {
    /**
     * Signs in anonymously only when the uid is empty, so the invite fetch that follows runs after
     * an identity exists.
     */
    private suspend fun resetAuthIfNoToken() {
        if (authService.getUid().isEmpty()) {
            authInteractor.loginAnonymously(false)
        }
    }

    // Maps API errors to invitation-specific exceptions where possible.
    private fun mapToInviteException(exception: Throwable): Throwable {
        val apiError = (exception as? DogoHttpException)?.detailedError
        return apiError?.let { DogParentInvitationException.fromApiError(it) } ?: exception
    }

    private suspend fun verifyInviteData(invite: DogParentInvitation) {
        val dogIds = userRepository.getDogIds()
        // A blank dogId skips the check, so such invites always pass; a dogId already in the
        // user's list throws with the dog's name.
        if (invite.dogId.isNotBlank() && dogIds.contains(invite.dogId)) {
            throw DogParentInvitationException.DogIsAlreadyAdded(invite.dogName)
        }
    }

    suspend fun acceptDogInvite(inviteId: String, dogId: String) {
        try {
            val invitation = apiClient.acceptDogInvite(inviteId)

            userRepository.saveUser(invitation.user, dogId)

            // State is written only if hasLocalUser still reports false after the save above.
            if (!userRepository.hasLocalUser()) {
                userRepository.saveUserState(true, dogId)
            }
        } catch (exception: Exception) {
            throw mapToInviteException(exception)
        }
    }

    suspend fun getDogInvite(inviteId: String): DogParentInvitation {
        return try {
            resetAuthIfNoToken()
            apiClient.getDogInvite(inviteId).toDogOwnerInvite().also { invite ->
                verifyInviteData(invite)
            }
        } catch (exception: Exception) {
            // This also catches DogIsAlreadyAdded from verifyInviteData; it is not a
            // DogoHttpException, so mapToInviteException returns it unchanged.
            throw mapToInviteException(exception)
        }
    }
}
