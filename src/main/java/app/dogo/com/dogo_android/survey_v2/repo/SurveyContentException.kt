/*
 * Survey content failures form a sealed exception family, so a when over SurveyContentException
 * can cover all three cases, and each message is built once at construction from the given ids.
 */
package app.dogo.com.dogo_android.survey_v2.repo

import app.onboarding.QuestionType as ContentType

sealed class SurveyContentException : Exception() {

    class MissingContentException(contentId: String) : SurveyContentException() {
        override val message: String = "Content with id $contentId not found"
    }

    /**
     * ContentType is the aliased QuestionType, and its string form goes into the message.
     */
    class MissingFieldException(contentId: String, contentType: ContentType, fieldId: String) : SurveyContentException() {
        override val message: String = "Field $fieldId missing for content $contentId of type $contentType"
    }

    class InvalidContentException(contentId: String) : SurveyContentException() {
        override val message: String = "Content with id $contentId is invalid"
    }
}
