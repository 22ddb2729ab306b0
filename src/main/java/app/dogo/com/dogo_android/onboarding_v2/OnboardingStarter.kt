/*
 * Starts onboarding with a given step order and a tracking tag.
 */
package app.dogo.com.dogo_android.onboarding_v2

interface OnboardingStarter {
    fun start(
        screenOrder: List<OnboardingScreenTypeData>,
        trackingTag: String,
    )
}
