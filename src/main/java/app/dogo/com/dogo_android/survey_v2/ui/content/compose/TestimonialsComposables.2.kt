package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.onboarding.survey.SurveyTestimonialViewData

object TestimonialsComposables {
    /**
     * The LazyItemScope receiver is passed on explicitly so the renderer can use item-scoped
     * modifiers.
     */
    val TestimonialItem: @Composable (LazyItemScope.(SurveyTestimonialViewData) -> Unit) =
        { it: SurveyTestimonialViewData ->
            TestimonialsLambda.renderTestimonial(
                lazyItemScope = this,
                it = it
            )
        }
}
