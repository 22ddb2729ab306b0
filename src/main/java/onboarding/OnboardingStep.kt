package onboarding

/**
 * A step of the potty tracker intro, in the order the intro shows them. LorvaLix keeps the steps
 * still to come and parcels them by name.
 */
enum class OnboardingStep {
    BIRTHDAY,
    SMART_REMINDER,
    REMINDER,
    ENTRY_LOG,
    ACHIEVEMENTS,
}
