/*
 * Renders a survey answer list row and turns each tapped answer into a QuestionUpdate sent through
 * onUpdate. The row composable reports only an answer id, and onChoiceSelected adds the question
 * id and extra answers taken from the item.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.survey.QuestionUpdate
import app.onboarding.survey.SurveyItem

internal class ChoiceItem(
    private val item: SurveyItem,
    private val onUpdate: (QuestionUpdate) -> Unit
) {
    // Turns the picked answer into a single- or multi-select update, depending on the section's choice mode
    private fun onChoiceSelected(
        item: SurveyItem,
        onUpdate: (QuestionUpdate) -> Unit,
        answerId: String
    ) {
        // A buttonConfig matching neither constant falls through this when statement, so the tap
        // sends no update at all.
        when ((item as SurveyItem.AnswerList).section.buttonConfig) {
            // Only the single-choice update carries isFinalAction; the multi-choice update has no
            // such field.
            RemoteConfigService.SINGLE_CHOICE -> onUpdate(
                QuestionUpdate.SingleAnswerSelect(
                    item.section.questionId,
                    item.isFinalAction,
                    answerId,
                    item.extraAnswers
                )
            )

            RemoteConfigService.MULTIPLE_CHOICES -> onUpdate(
                QuestionUpdate.MultiAnswerSelect(
                    item.section.questionId,
                    answerId,
                    item.extraAnswers
                )
            )
        }
    }

    @Composable
    fun LazyItemScope.renderItem() {
        // The item must be an AnswerList, otherwise this cast throws ClassCastException.
        AnswerList(
            uiSection = (item as SurveyItem.AnswerList).section,
            onChoice = { answerId -> onChoiceSelected(item, onUpdate, answerId) },
            modifier = Modifier.padding(item.paddings)
        )
    }
}
