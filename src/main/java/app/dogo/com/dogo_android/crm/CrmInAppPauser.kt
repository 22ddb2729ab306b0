package app.dogo.com.dogo_android.crm

import app.dogo.com.dogo_android.service.ConsentPreferences
import app.dogo.com.dogo_android.service.RemoteConfigService
import crmpush.CrmPushController

/** Applies CRM in-app pauses using remote config and debug overrides. */
class CrmInAppPauser(
    private val crmPushController: CrmPushController,
    private val remoteConfigService: RemoteConfigService,
    private val overrideSharedPreference: ConsentPreferences
) {
    /** Pauses when asked to, or when the debug menu disables CRM in-apps. */
    fun applyInAppPause(isPaused: Boolean) {
        // The debug override can only add a pause, never lift one. When isPaused is true, the
        // override is not even read.
        val shouldPause = isPaused || overrideSharedPreference.isInAppDisabled()
        if (!isPaused && shouldPause) {
            // Logged only when the override alone forces the pause.
            timber.log.Timber.d("Keeping CRM in-apps paused as in-apps are disabled in the debug menu")
        }
        crmPushController.onProviderReset(remoteConfigService.getCrmPushProvider().remoteConfigValue.remoteConfigValue)
        crmPushController.setIterablePaused(shouldPause)
    }
}
