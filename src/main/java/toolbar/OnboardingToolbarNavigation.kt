package toolbar

/**
 * Configuration for the Onboarding toolbar navigation.
 */
data class OnboardingToolbarNavigation(
    val type: NavigationType,
    val onClick: () -> Unit,
) {
    /**
     * Each value selects its own icon; only CLOSE gets a test tag.
     */
    enum class NavigationType {
        BACK,
        CLOSE
    }
}
