package app.dogo.com.dogo_android.settings

import app.dogo.com.dogo_android.profile.invitation.InvitationScreen

/**
 * One-off actions the settings view model asks the settings screen to carry out.
 */
sealed class SettingsEvent {
    data class ShowResultToast(val isSuccess: Boolean) : SettingsEvent()
    data class OpenDogInvite(val flowKey: InvitationScreen) : SettingsEvent()
    object ShowChoiceDialog : SettingsEvent()
    object OpenSubscriptionCancellation : SettingsEvent()
    object OpenStoreSubscriptions : SettingsEvent()
    data class OpenLink(val url: String) : SettingsEvent()
    object OpenDebug : SettingsEvent()
}
