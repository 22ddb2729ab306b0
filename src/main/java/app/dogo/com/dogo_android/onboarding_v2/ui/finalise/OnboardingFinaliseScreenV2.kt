package app.dogo.com.dogo_android.onboarding_v2.ui.finalise

/**
 * The onboarding's last screen under the name the flow navigators use.
 */
typealias OnboardingFinaliseScreenV2 = FinaliseScreen
