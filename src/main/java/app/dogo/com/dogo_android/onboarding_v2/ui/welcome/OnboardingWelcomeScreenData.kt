/*
 * Holds the welcome screen's state: whether it shows an image or a video, and whether the login
 * option is visible.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.welcome

data class OnboardingWelcomeScreenData(val media: WelcomeMediaType, val isLoginVisible: Boolean) {

    enum class WelcomeMediaType {
        IMAGE,
        VIDEO,
    }

    override fun toString(): String {
        return "OnboardingWelcomeScreenData(media=$media, isLoginVisible=$isLoginVisible)"
    }
}
