package app.dogo.com.dogo_android.profile.invitation

/**
 * A new dog parent invite: its id and the link that is shared with the invited person.
 */
data class DogParentInviteInfo(
    val inviteId: String,
    val shareUrl: String,
)

/** The dog profile's name for the same invite. */
typealias FamilyInvitation = DogParentInviteInfo
