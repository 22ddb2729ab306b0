/*
 * Returns true only for free users once 24 hours have passed since the trick's stored last-seen
 * time, and then stores now as last-seen: seen at hour 0, a check at hour 23 is false, at hour 24
 * true.
 */
package app.trick

import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.service.PreferenceService
import java.util.concurrent.TimeUnit

class ZalriRixChecker(
    private val userRepository: UserRepository,
    private val preferenceService: PreferenceService,
    private val timeUtilities: DateUtils
) {

    companion object {
        private val cooldownMillis = TimeUnit.HOURS.toMillis(24)
    }

    fun isDueForTrick(trickId: String): Boolean {
        val today = timeUtilities.currentTimeMillis()
        val lastSeenDate = preferenceService.getTrickLastSeenTime(trickId)
        val passedCooldown = today - lastSeenDate >= cooldownMillis
        val isFree = userRepository.isFreeUser()

        val result = passedCooldown && isFree

        if (result) {
            preferenceService.setTrickLastSeenTime(trickId, today)
        }

        return result
    }
}
