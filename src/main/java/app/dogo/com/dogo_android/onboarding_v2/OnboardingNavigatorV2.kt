/*
 * Contract for moving through onboarding: showing a session's next screen, or finishing.
 */
package app.dogo.com.dogo_android.onboarding_v2

import onboarding.OnboardingNavigation

interface OnboardingNavigatorV2 {
    fun showOnboardingSession(onboardingSession: OnboardingNavigation, returnFragmentTag: String)
    fun showFinalise()
}
