/*
 * Groups a survey submission's recommendations with optional partner forwarding details and dog
 * parent status.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.externalmodel.model.responses.SurveyV2Response

data class SurveySubmissionResults(
    val recommendedCourses: RecommendedCourses,
    val partnerForwardingDetails: SurveyV2Response.PartnerForwardingDetails?,
    val dogParentStatus: String?
)
