/*
 * Draws a SurveyItem.LocalisedImage from its url via drawLocalisedImage in a lazy list row; invoke
 * forwards the Composer to renderContent.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.onboarding.survey.SurveyItem

class ScreenTextItem(
    private val surveyItem: SurveyItem,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        val cast = surveyItem as SurveyItem.LocalisedImage
        // fillMaxWidth comes after padding, so the image spans the width left once the item's
        // paddings are taken off.
        drawLocalisedImage(
            cast.url,
            Modifier.padding(cast.paddings).fillMaxWidth(),
            composer
        )
    }
}
