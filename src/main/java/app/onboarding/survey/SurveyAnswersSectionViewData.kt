/*
 * Groups one question's answer buttons with the layout type and button configuration needed to
 * render them.
 */
package app.onboarding.survey

import app.dogo.com.dogo_android.survey_v2.ui.content.compose.ContentLayout
import app.dogo.com.dogo_android.survey_v2.ui.content.compose.RemoteConfigService

/**
 * activeTestimonialAnswerId is optional and defaults to null when no answer id is given.
 */
data class SurveyAnswersSectionViewData(
    val questionId: String,
    val answers: List<SurveyAnswerButtonViewData>,
    val sectionLayoutType: ContentLayout,
    val buttonConfig: RemoteConfigService,
    val activeTestimonialAnswerId: String? = null,
)
