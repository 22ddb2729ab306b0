/*
 * Shows the testimonials of a SurveyItem.Testimonials in a lazy list row; invoke forwards the
 * Composer to renderContent.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.onboarding.survey.SurveyItem

class ScreenDurationItem(
    private val surveyItem: SurveyItem,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p2)
    }

    fun renderContent(composer: Composer) {
        // Throws ClassCastException for any other SurveyItem subtype; the row takes no callback,
        // so it reports nothing back.
        val cast = surveyItem as SurveyItem.Testimonials
        Testimonials(cast.testimonials, Modifier.padding(cast.paddings), composer)
    }
}
