/*
 * Shows a SurveyItem.Footer.DefaultFooter as footer text in a lazy list row; invoke forwards the
 * Composer to renderContent, and each option click is sent to onEffect as an OpenDialogEffect.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyScreen.SurveyEffect
import app.onboarding.survey.SurveyItem

class ScreenOptionItem(
    private val surveyItem: SurveyItem,
    private val onEffect: (SurveyEffect) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        // Throws ClassCastException for any other SurveyItem, FooterWithLinks included.
        val cast = surveyItem as SurveyItem.Footer.DefaultFooter
        InsuranceFooterText(
            item = cast,
            onOptionClick = { onEffect(SurveyEffect.OpenDialogEffect(it)) },
            modifier = Modifier.padding(cast.paddings),
            composer = composer
        )
    }
}
