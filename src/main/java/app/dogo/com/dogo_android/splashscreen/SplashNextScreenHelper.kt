/*
 * Picks the screen key shown after the splash screen from a deep-link destination and three
 * user-state flags. getNextScreen branches on the destination type: auto-login and dog-invite
 * links map straight to their own screens. A main-flow link or no link goes to
 * createDestinationScreen, which applies the flags.
 */
package app.dogo.com.dogo_android.splashscreen

import app.dogo.com.dogo_android.autologin.AutoLoginScreen
import app.dogo.com.dogo_android.onboarding_v2.OnboardingScreenKeyV2
import app.dogo.com.dogo_android.profile.invitation.InvitationScreen
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination.AutoLogin as AutoLoginDestination
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination.DogInvite as DogInviteDestination
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination.MainFlow as MainFlowDestination
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.com.dogo_android.view.main_screen.MainScreenNavigation
import v3.ForcedDogCreationScreen

data class SplashNextScreenHelper(
        private val isFirstLaunch: Boolean = false,
        private val forcedDogCreation: Boolean = false,
        private val isDogPremium: Boolean = false,
        private val destination: DogoDeeplinkDestination? = null

) {


    /**
     * Flags are checked in order, so isFirstLaunch wins over forcedDogCreation: with both true,
     * onboarding is shown. The optional main-flow destination is passed to whichever screen is
     * picked.
     */
    private fun createDestinationScreen(destination: MainFlowDestination? = null): TrackedScreenKey {
        return if (isFirstLaunch) {
            OnboardingScreenKeyV2(destination = destination)
        } else if (forcedDogCreation) {
            ForcedDogCreationScreen(null, isFirstScreen = true, destination = destination)
        } else {
            MainScreenNavigation(
                destination = destination,
                isDogPremium = isDogPremium
            )
        }
    }

    fun getNextScreen(): TrackedScreenKey {
        // Used as an expression, this when must be exhaustive, so a new destination subtype needs
        // its own branch here.
        return when (destination) {
            is AutoLoginDestination -> {
                AutoLoginScreen(
                    partnerType = destination.partnerType,
                    jwtToken = destination.token
                )
            }
            is MainFlowDestination -> {
                createDestinationScreen(destination)
            }
            is DogInviteDestination -> {
                InvitationScreen(destination.inviteId, isDogPremium)

            }
            // No deep link: the same flag-based choice, with no destination passed on.
            null -> {
                createDestinationScreen()
            }
        }
    }
}
