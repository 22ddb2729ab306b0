/*
 * Models survey results, each carrying the primary button state. Only the notification variant
 * adds a permission bundle, and the duplicate-name warning variant carries nothing else.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.screen.ButtonState

/***
 * SurveyResult is a sealed class that represents the result of the survey.
 */
sealed class SurveyResult {
    /**
     * Every variant overrides this, so callers can read the button without matching on the
     * subtype.
     */
    abstract val primaryData: ButtonState.PrimaryButton
    data class NotificationDataResult(
        val data: NotificationPermissionBundle,
        override val primaryData: ButtonState.PrimaryButton,
    ) : SurveyResult()
    data class DuplicateNameWarningResult(
        override val primaryData: ButtonState.PrimaryButton,
    ) : SurveyResult()

    data class DoneResult(
        override val primaryData: ButtonState.PrimaryButton,
    ) : SurveyResult()
}
