/*
 * Shows a SurveyItem.TimeInput as a time picker in a lazy list; invoke forwards the Composer to
 * renderContent, and each new time reaches onChange as a TimeUpdate.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.onboarding.survey.QuestionUpdate
import app.onboarding.survey.SurveyItem

class ScreenDropdownItem(
    private val surveyItem: SurveyItem,
    private val onChange: (QuestionUpdate) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        val cast = surveyItem as SurveyItem.TimeInput
        // The picker starts from cast.time, and each update carries the label and the item's
        // extraAnswers along with the new value.
        TimePicker(
            cast.time,
            onTimeChanged = { onChange(QuestionUpdate.TimeUpdate(cast.label, it, cast.extraAnswers)) },
            Modifier.padding(cast.paddings),
            composer,
        )
    }
}
