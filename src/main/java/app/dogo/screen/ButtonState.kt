/*
 * Models a survey button as hidden, disabled or a primary button that carries results and actions.
 * The PrimaryButton helpers return a copy with one item appended and leave the original unchanged.
 */
package app.dogo.screen

import app.onboarding.survey.GenericSurveyScreenData

sealed class ButtonState {
    object Hidden : ButtonState()
    object Disabled : ButtonState()
    data class PrimaryButton(
        val screenResults: Map<String, List<String>>,
        val requiredCompletionActions: List<GenericSurveyScreenData.CompletionAction>,
        val extraActions: List<GenericSurveyScreenData.ScreenWarning>,
        val specialAction: GenericSurveyScreenData.QuoteRequest?,
    ) : ButtonState() {
        fun addExtraAction(action: GenericSurveyScreenData.ScreenWarning): PrimaryButton {
            return copy(extraActions = extraActions + action)
        }

        fun addRequiredCompletionAction(action: GenericSurveyScreenData.CompletionAction): PrimaryButton {
            return copy(requiredCompletionActions = requiredCompletionActions + action)
        }
    }
}
