/*
 * A closed set of content states in which every variant carries the survey's primary data.
 * NotificationData also holds a notification permission bundle, and DuplicateNameWarning adds
 * nothing more.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import survey.SurveyAction

sealed class ContentState {

    abstract val primaryData: SurveyAction.PrimaryData

    data class Done(override val primaryData: SurveyAction.PrimaryData) : ContentState()
    data class NotificationData(val data: NotificationPermissionBundle, override val primaryData: SurveyAction.PrimaryData) : ContentState()
    data class DuplicateNameWarning(override val primaryData: SurveyAction.PrimaryData) : ContentState()

}
