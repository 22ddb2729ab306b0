package app.dogo.com.dogo_android.feature.fi.winback.domain

import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOffer
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiPlanEligibilityInteractor
import java.util.concurrent.CancellationException
import logging.ErrorReporter

/**
 * Win-back flow: resolves the gift offer, then checks whether its plan can replace the dog's
 * active plan.
 */
class WinbackInteractor(
    private val fiGiftInteractor: FiGiftInteractor,
    private val planEligibilityInteractor: FiPlanEligibilityInteractor,
) {
    /**
     * Returns the offering id to use on cancel, or null to cancel without it. The gift must
     * resolve to [FiOffer.Available] and its plan must be able to replace the active plan.
     */
    suspend fun getWinbackOfferId(): String? {
        val offer = try {
            fiGiftInteractor.resolveAvailability()
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            ErrorReporter.e(e, "Fi win-back: could not resolve the offer, cancelling without it")
            // Any other failure is reported, and the cancel goes ahead without an offer.
            return null
        }
        if (offer !is FiOffer.Available) return null
        // Null when the gift's plan can't replace the active plan.
        return offer.offeringId.takeIf { planEligibilityInteractor.canFiPlanReplaceActivePlan(offer.annualPlan.sku) }
    }
}
