/*
 * Shows a SurveyItem.BirthdayDateInput as a birthday date picker in a lazy list; invoke forwards
 * the Composer to renderContent, and each picked value reaches onChange as a DateUpdate.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.onboarding.survey.QuestionUpdate
import app.onboarding.survey.SurveyItem

class ScreenChoiceItem(
    private val surveyItem: SurveyItem,
    private val onChange: (QuestionUpdate) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        val cast = surveyItem as SurveyItem.BirthdayDateInput
        // Each update bundles the label, the picked value and insuranceTooOldPrefill worked out
        // from that same value.
        BirthdayDatePickerComponent(
            item = cast,
            onChange = { onChange(QuestionUpdate.DateUpdate(cast.label, it, cast.insuranceTooOldPrefill(it))) },
            modifier = Modifier.padding(cast.paddings),
            composer = composer
        )
    }
}
