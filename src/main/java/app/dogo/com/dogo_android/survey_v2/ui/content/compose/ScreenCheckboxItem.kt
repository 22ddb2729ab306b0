/*
 * Shows a SurveyItem.CheckBoxInput as a switch row in a lazy list: the list calls invoke, which
 * passes the Composer to renderContent, and each toggle reaches onChange as a CheckBoxUpdate.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.onboarding.survey.QuestionUpdate
import app.onboarding.survey.SurveyItem

class ScreenCheckboxItem(
    private val surveyItem: SurveyItem,
    private val onChange: (QuestionUpdate) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        // Any other SurveyItem subtype makes this cast throw ClassCastException at render time.
        val cast = surveyItem as SurveyItem.CheckBoxInput
        InsuranceQuoteSwitch(
            item = cast,
            onChange = { onChange(QuestionUpdate.CheckBoxUpdate(cast.label, it, cast.extraAnswers)) },
            modifier = Modifier.padding(cast.paddings),
            composer,
        )
    }
}
