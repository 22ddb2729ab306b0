package app.dogo.com.dogo_android.ads

import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerMode
import app.dogo.com.dogo_android.service.RemoteConfigReader

class AdTypeResolver(
    private val remoteConfigService: RemoteConfigReader,
) {
    /**
     * A disabled AdMob flag wins over any trigger mode. The inner when has no else, so a new
     * AdTriggerMode value will not compile until it is mapped here.
     */
    fun getDisplayMode(): AdLoadMode = when {
        !remoteConfigService.isAdmobEnabled() -> AdLoadMode.UNAVAILABLE
        else -> when (remoteConfigService.getAdsTriggerMode()) {
            AdTriggerMode.CONTENT_GATED_REWARDED -> AdLoadMode.ON_DEMAND
            AdTriggerMode.CONTENT_GATED_AUTO -> AdLoadMode.AUTOMATIC
            AdTriggerMode.COMPLETION_TRIGGERED -> AdLoadMode.OPEN
        }
    }
}
