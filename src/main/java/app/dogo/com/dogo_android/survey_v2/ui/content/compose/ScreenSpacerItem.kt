/*
 * Shows the image at a SurveyItem.TopImage's url in a lazy list row; invoke forwards the Composer
 * to renderContent.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.survey.SurveyItem

class ScreenSpacerItem(
    private val surveyItem: SurveyItem,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        val cast = surveyItem as SurveyItem.TopImage
        // The 160 dp height applies inside the padding, so the row's total height is 160 dp plus
        // the item's vertical padding.
        TopImage(cast.url, Modifier.padding(cast.paddings).height(160.dp), composer)
    }
}
