/*
 * Draws one testimonial card filling the lazy list's width, inset by 8dp on each side.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.survey.SurveyTestimonialViewData

internal object TestimonialsLambda {
    @Composable
    fun renderTestimonial(
        lazyItemScope: LazyItemScope,
        it: SurveyTestimonialViewData
    ) {
        TestimonialCard(
            testimonial = it,
            modifier = with(lazyItemScope) { Modifier.fillParentMaxWidth() }.padding(horizontal = 8.dp)
        )
    }
}
