/*
 * Declares the two moves an onboarding screen can make: go past a session, or finish.
 */
package app.dogo.com.dogo_android.onboarding_v2

import app.dogo.com.dogo_android.onboarding_v2.domain.OnboardingSession

interface OnboardingFlow {
    fun navigateToSession(
        onboardingSession: OnboardingSession,
        returnFragmentTag: String,
    )

    fun openFinaliseScreen()
}
