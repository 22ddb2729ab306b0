/*
 * Mirrors ContentState without the duplicate-name warning. Each update carries survey primary
 * data, and NotificationData adds a notification permission bundle.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import survey.SurveyAction

sealed class ContentUpdate {

    abstract val primaryData: SurveyAction.PrimaryData

    data class Done(override val primaryData: SurveyAction.PrimaryData) : ContentUpdate()
    data class NotificationData(val data: NotificationPermissionBundle, override val primaryData: SurveyAction.PrimaryData) : ContentUpdate()

}
