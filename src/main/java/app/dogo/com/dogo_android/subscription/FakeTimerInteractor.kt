package app.dogo.com.dogo_android.subscription

import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import java.util.concurrent.TimeUnit

/**
 * Sets the end time of the fake discount timer once, based on the remote config timer type.
 */
class FakeTimerInteractor(
    private val preferenceService: PreferenceService,
    private val remoteConfigService: RemoteConfigReader
) {


    fun setupFakeTimerConfig() {

        // Runs only while no end time is stored, so an existing timer is never reset or extended.
        if (preferenceService.fakeTimerEnd == null) {

            val timerKeyType = remoteConfigService.getDiscountTimerType()

            // This when is exhaustive over the enum, so any new timer type must be handled here.
            when (timerKeyType) {
                FakeDiscountTimerType.MINUTE_5 -> {
                    preferenceService.fakeTimerEnd =
                        Utilities.getNowMillis() + TimeUnit.MINUTES.toMillis(5L)
                }

                FakeDiscountTimerType.NONE -> {
                    // no timer for this type
                }
            }

        }
    }
}
