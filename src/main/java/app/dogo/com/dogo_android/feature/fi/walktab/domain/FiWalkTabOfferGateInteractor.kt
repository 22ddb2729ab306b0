package app.dogo.com.dogo_android.feature.fi.walktab.domain

import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOffer
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOfferLoader
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiPlanEligibilityInteractor
import app.dogo.com.dogo_android.feature.fi.offer.domain.OfferConfigState
import app.dogo.com.dogo_android.feature.fi.walktab.domain.model.FiWalkTabFrequencyConfig
import app.dogo.com.dogo_android.repository.interactor.WalkInteractor
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import kotlinx.coroutines.flow.firstOrNull
import logging.ErrorReporter
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Decides whether the Fi Walk-tab benefit offer should open on a given Walk-tab entry.
 */
class FiWalkTabOfferGateInteractor(
    private val configInteractor: FiOfferLoader,
    private val remoteConfigService: RemoteConfigReader,
    private val preferenceService: PreferenceService,
    private val walkSessionInteractor: WalkInteractor,
    private val planEligibilityInteractor: FiPlanEligibilityInteractor,
    private val fiGiftInteractor: FiGiftInteractor,
    private val timeUtilities: Utilities,
) {
    /**
     * Shown count for the current window: treated as zero once the limit was reached and the cooldown since the
     * last show has elapsed.
     */
    private fun countInWindow(frequency: FiWalkTabFrequencyConfig): Int {
        val shownCount = preferenceService.getFiWalkTabOfferShownCount()
        // A negative cooldown is treated as zero, so the count resets as soon as the limit has
        // been reached.
        val cooldownMillis = TimeUnit.DAYS.toMillis(frequency.cooldownDays.coerceAtLeast(0).toLong())
        val windowResetAt = preferenceService.getFiWalkTabOfferLastShownAt() + cooldownMillis
        // The count resets only after it reaches the limit. Example: limit 3, cooldown 7 days,
        // last shown on day 0. Day 5 returns 3, which blocks the offer. Day 7 returns 0. A count
        // below the limit never resets.
        return if (timeUtilities.getNowMillis() >= windowResetAt && shownCount >= frequency.limit) 0 else shownCount
    }

    private suspend fun hasWalkInProgress(): Boolean = walkSessionInteractor.activeSessionFlow.firstOrNull() != null

    /** Records that the offer was shown: bumps the shown counter (reset first if the window has elapsed) and stores the time. */
    fun recordOfferShown() {
        val config = remoteConfigService.getFiWalkTabFrequency()
        // With no config, the stored count is incremented as is. Otherwise an elapsed window
        // restarts the count at 1.
        val next = (config?.let(::countInWindow) ?: preferenceService.getFiWalkTabOfferShownCount()) + 1
        preferenceService.setFiWalkTabOfferShownCount(next)
        // The window is measured from the latest show, so every show pushes the reset time back.
        preferenceService.setFiWalkTabOfferLastShownAt(timeUtilities.getNowMillis())
    }

    /** Marks the offer as dismissed so that it no longer opens. */
    fun markOfferDismissed() {
        // Nothing in this class clears the flag, so dismissal is permanent here.
        preferenceService.setFiWalkTabOfferDismissed(true)
    }

    suspend fun shouldOpenOffer(): Boolean {
        if (configInteractor.loadFiOffer() !is OfferConfigState.Enabled) return false

        val config = remoteConfigService.getFiWalkTabFrequency()
        // A missing config or a limit below 1 turns the offer off.
        if (config == null || config.limit < 1) return false

        if (preferenceService.isFiWalkTabOfferDismissed()) return false

        // Local checks run first. The suspending lookups below run only after these pass.
        if (countInWindow(config) >= config.limit) return false

        // Any failure in the remote checks is reported and treated as "do not open".
        return try {
            if (hasWalkInProgress()) return false
            if (!planEligibilityInteractor.isPlayPlanBelowAnnual()) return false
            fiGiftInteractor.resolveAvailability() is FiOffer.Available
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being caught as an
            // ordinary Exception.
            throw e
        } catch (e: Exception) {
            ErrorReporter.e(e, "Fi Walk-tab offer: could not decide whether to open")
            false
        }
    }
}
