/*
 * Models the two survey outcomes. Each carries the primary button state, and the notification
 * variant also carries a notification permission bundle.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.screen.ButtonState

sealed class SurveyOutcome {
    abstract val primaryData: ButtonState.PrimaryButton

    data class NotificationDataOutcome(
        val data: NotificationPermissionBundle,
        override val primaryData: ButtonState.PrimaryButton,
    ) : SurveyOutcome()

    data class DoneOutcome(
        override val primaryData: ButtonState.PrimaryButton,
    ) : SurveyOutcome()
}
