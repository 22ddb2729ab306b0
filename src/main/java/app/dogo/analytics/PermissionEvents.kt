/*
 * Lists permission and reminder-notification analytics events. Each one is only a named definition
 * with no parameter step, so none of them declares data to send.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition

object PermissionEvents {
    val storagePermissionAccepted = EventDefinition.named("storage_permission_accepted")

    val storagePermissionDenied = EventDefinition.named("storage_permission_denied")

    val remindNotificationOpened = EventDefinition.named("remind_notification_opened")

    val permAskedForCamera = EventDefinition.named("perm_asked_for_camera")

    val permAskedForSound = EventDefinition.named("perm_asked_for_sound")

    /**
     * Opening settings in general and opening them from a button are logged as separate events.
     */
    val permOpenSettings = EventDefinition.named("perm_open_settings")

    val permOpenSettingsFromButton = EventDefinition.named("perm_open_settings_from_button")

    val permAlertShow = EventDefinition.named("perm_alert_show")
}
