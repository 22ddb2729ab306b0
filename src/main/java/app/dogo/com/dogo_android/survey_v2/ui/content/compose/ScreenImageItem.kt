/*
 * Draws a SurveyItem.CellItem through surveyItemCell in a lazy list row; invoke forwards the
 * Composer to renderContent, and no callback is taken.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.onboarding.survey.SurveyItem

class ScreenImageItem(
    private val surveyItem: SurveyItem,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        // The item must be a SurveyItem.CellItem, otherwise this cast throws ClassCastException.
        val cast = surveyItem as SurveyItem.CellItem
        surveyItemCell(
            cast,
            Modifier.padding(cast.paddings),
            composer
        )
    }
}
