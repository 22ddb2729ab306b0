package app.dogo.com.dogo_android.onboarding_v2

/**
 * The onboarding flow's navigator delegate under the name the subscription screens use.
 */
typealias OnboardingNavigatorV2Delegate = OnboardingFlowDelegate
