package app.dogo.com.dogo_android.profile.invitation

import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import kotlinx.parcelize.Parcelize

/**
 * Accepting a dog parent invitation: opens [DogInviteAcceptanceActivity] for [invitationId].
 */
@Parcelize
class InvitationScreen(
    val invitationId: String,
    val isDogPremium: Boolean = false,
) : NavigationScreen() {
    override val activityClass: Class<*>
        get() = DogInviteAcceptanceActivity::class.java
}
