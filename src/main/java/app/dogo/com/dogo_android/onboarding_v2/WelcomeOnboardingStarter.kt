/*
 * Starts onboarding by navigating to the welcome screen, which carries a Welcome session holding
 * the step order.
 */
package app.dogo.com.dogo_android.onboarding_v2

import app.dogo.com.dogo_android.onboarding_v2.domain.OnboardingSession
import app.dogo.com.dogo_android.onboarding_v2.ui.welcome.WelcomeScreenV2
import app.dogo.com.dogo_android.util.NavigationHandler
import app.dogo.com.dogo_android.util.navigation.AppScreen

class WelcomeOnboardingStarter(private val simpleNavigator: NavigationHandler) :
    OnboardingStarter,
    NavigationHandler by simpleNavigator {
    override fun start(
        screenOrder: List<OnboardingScreenTypeData>,
        trackingTag: String,
    ) {
        navigateTo(
            createWelcomeScreen(screenOrder, trackingTag),
        )
    }

    /**
     * Public, so the welcome screen can be built without navigating; the order goes into the
     * session unchanged, and only the screen receives trackingTag.
     */
    fun createWelcomeScreen(screenOrder: List<OnboardingScreenTypeData>, trackingTag: String): AppScreen =
        OnboardingSession.Welcome(
            order = screenOrder,
        ).let { WelcomeScreenV2(it, trackingTag) }
}
