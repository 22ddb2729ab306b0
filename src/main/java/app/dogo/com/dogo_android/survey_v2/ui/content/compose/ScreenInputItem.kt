/*
 * Shows a SurveyItem.TextInput as a text field in a lazy list and chains keyboard focus between
 * fields. Each edit reaches onChange as a TextUpdate carrying the label and extraAnswers. The
 * shared FocusRequesterHolder, keyed by label, gives this field its own requester and, when
 * onFocus fires, finds the requester of the next field.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.onboarding.survey.QuestionUpdate
import app.onboarding.survey.SurveyItem

class ScreenInputItem(
    private val surveyItem: SurveyItem,
    private val onChange: (QuestionUpdate) -> Unit,
    private val requesters: FocusRequesterHolder,
    private val keyboardController: SoftwareKeyboardController?,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        val cast = surveyItem as SurveyItem.TextInput
        // The focusRequester modifier attaches requesterFor(cast.label), so this field can receive
        // focus when an earlier field's onFocus asks the holder for its next requester.
        TextInputComponent(
            item = cast,
            onChange = { onChange(QuestionUpdate.TextUpdate(cast.label, it, cast.extraAnswers)) },
            onFocus = {
                // Move focus to the next field, or hide the keyboard when there is none.
                val nextRequester = requesters.nextRequester(cast.label)
                if (nextRequester != null) {
                    nextRequester.requestFocus()
                } else {
                    // keyboardController is nullable, so with no controller the last field's
                    // onFocus does nothing.
                    keyboardController?.hide()
                }
            },
            modifier = Modifier
                .padding(cast.paddings)
                .focusRequester(requesters.requesterFor(cast.label)),
            composer = composer
        )
    }
}
