package app.dogo.com.dogo_android.ads

import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger2
import app.dogo.com.dogo_android.service.RemoteConfigReader

class AdTypeResolver(
    private val remoteConfigService: RemoteConfigReader,
) {
    /**
     * A disabled AdMob flag wins over any trigger mode. The inner when has no else, so a new
     * AdTrigger2 value will not compile until it is mapped here.
     */
    fun getDisplayMode(): AdLoadMode = when {
        !remoteConfigService.isAdmobEnabled() -> AdLoadMode.UNAVAILABLE
        else -> when (remoteConfigService.getAdsTriggerMode()) {
            AdTrigger2.CONTENT_GATED_REWARDED -> AdLoadMode.ON_DEMAND
            AdTrigger2.CONTENT_GATED_AUTO -> AdLoadMode.AUTOMATIC
            AdTrigger2.COMPLETION_TRIGGERED -> AdLoadMode.OPEN
        }
    }
}
