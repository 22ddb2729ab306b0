/*
 * Allows a trick only for subscribed users, at most once per 24 hours per trick id, and keeps the
 * last show time in preferences.
 */
package zalririx

import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import java.util.concurrent.TimeUnit

class ZalriRixChecker(
    private val userRepository: UserRepository,
    private val preferenceService: PreferenceService,
    private val timeUtilities: Utilities
) {

    fun shouldShowTrick(trickId: String): Boolean {
        val now = timeUtilities.nowMillis
        val trickShownTime = preferenceService.getTrickShownTime(trickId)

        // Example: a trick shown at 10:00 and checked at 09:00 the next day has waited 23 hours,
        // so the result is false. At 10:00 it passes.
        val canShow = userRepository.isSubscribed
                && (now - trickShownTime) >= COOLDOWN_MILLIS


        // Only a true result records the time, so each passing check restarts the cooldown.
        if (canShow) {
            // each time we show a trick, we set new show time in preferences
            preferenceService.setTrickShownTime(trickId, now)
        }

        return canShow
    }

    companion object {
        private val COOLDOWN_MILLIS = TimeUnit.HOURS.toMillis(24L)
    }
}
