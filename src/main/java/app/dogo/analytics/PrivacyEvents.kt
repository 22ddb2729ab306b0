/*
 * Names the two privacy settings analytics events, one for showing and one for clicking.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition

object PrivacyEvents {
    val privacySettingsShown = EventDefinition.named("privacy_settings_shown")

    val privacySettingsClicked = EventDefinition.named("privacy_settings_clicked")
}
