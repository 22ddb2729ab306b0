/*
 * Maps a network ApiError onto a sealed set of invitation failures that callers can match
 * exhaustively, and returns null for any error it does not recognise.
 */
package app.dogo.com.dogo_android.profile.invitation

import app.dogo.android.network.ApiError

sealed class DogParentInvitationException : Exception() {

    class InvitationDoesNotExist : DogParentInvitationException()

    class InvitationHasExpired : DogParentInvitationException()

    class DogIsAlreadyAdded(val dogName: String) : DogParentInvitationException()

    companion object {
        fun fromApiError(apiError: ApiError): DogParentInvitationException? {
            return when (apiError) {
                is ApiError.UnableToProcess -> {
                    // The error type from the API is matched against the enum names, ignoring case
                    when (
                        InvitationErrorType.entries.firstOrNull {
                            // Null data or type never matches, so the else branch yields null;
                            // "invitation_expired" matches INVITATION_EXPIRED.
                            it.name.equals(apiError.data?.type, ignoreCase = true)
                        }
                    ) {
                        // Expired and already-used invitations both become InvitationHasExpired,
                        // so callers cannot tell them apart.
                        InvitationErrorType.INVITATION_EXPIRED,
                        InvitationErrorType.INVITATION_ALREADY_USED -> InvitationHasExpired()

                        else -> null
                    }
                }

                is ApiError.EntryNotFound -> InvitationDoesNotExist()
                else -> null
            }
        }
    }

    private enum class InvitationErrorType {
        INVITATION_EXPIRED,
        INVITATION_ALREADY_USED
    }
}
