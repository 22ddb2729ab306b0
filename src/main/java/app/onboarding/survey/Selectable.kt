package app.onboarding.survey

/**
 * An object that can be selected or triggered by the user.
 */
interface Selectable : SurveyTextProvider {
    /**
     * Selection state and final-action flag, alongside the text from SurveyTextProvider.
     */
    val isSelected: Boolean
    val isFinalAction: Boolean get() = false
    val canContinue: Boolean
}
