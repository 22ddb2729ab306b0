/*
 * Shows a SurveyItem.Footer.FooterWithLinks as footer text with links in a lazy list row; invoke
 * forwards the Composer to renderContent, and each clicked link is sent to onEffect as an
 * OpenLinkEffect.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyScreen.SurveyEffect
import app.onboarding.survey.SurveyItem

class ScreenLinkItem(
    private val surveyItem: SurveyItem,
    private val onEffect: (SurveyEffect) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        // Throws ClassCastException if the item is any other SurveyItem, other Footer subtypes
        // included.
        val cast = surveyItem as SurveyItem.Footer.FooterWithLinks
        InsuranceFooterTextWithLinks(
            item = cast,
            onLinkClicked = { onEffect(SurveyEffect.OpenLinkEffect(it)) },
            modifier = Modifier.padding(cast.paddings),
            composer = composer
        )
    }
}
