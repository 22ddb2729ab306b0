package app.dogo.com.dogo_android.feature.subscription.removeads.domain

import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import logging.ErrorReporter

/**
 * Decides whether the remove-ads offer should be shown after the user closes
 * a locked-content sheet.
 *
 * The offer appears on the 1st close and on every multiple of 5
 * (5th, 10th, ...), as long as remote config enables it and the user
 * is neither premium nor subscribed.
 */
class RemoveAdsOfferInteractor(
    private val preferenceService: PreferenceService,
    private val isDogPremiumInteractor: DogPremiumInteractor,
    private val subscribeInteractor: SubscribeInteractor,
    private val removeAdsPurchaseInteractor: RemoveAdsPurchaseInteractor,
    private val remoteConfigService: RemoteConfigReader,
) {

    /**
     * Returns the offer to present, or null if it is not due or eligibility fails.
     *
     * Returns null on any error so a failed check never blocks the normal dismiss flow.
     */
    suspend fun onLockedContentClosed(): RemoveAdsOffer? {
        // Catches every Throwable, including errors from the preference writes.
        return try {
            resolveOffer()
        } catch (e: Throwable) {
            ErrorReporter.e(e, "Could not decide on the remove-ads offer, skipping it")
            null
        }
    }

    /**
     * True on the 1st close and on every multiple of 5.
     */
    private fun isOfferDue(closeCount: Int): Boolean =
        closeCount == 1 || closeCount % 5 == 0

    private suspend fun resolveOffer(): RemoveAdsOffer? {
        // Gate 1: remote config.
        if (!remoteConfigService.isShowRemoveAdsProduct()) return null

        // Gate 2: already has ad-free (Dog Premium OR subscription).
        if (isDogPremiumInteractor.isDogPremium()) return null
        if (subscribeInteractor.isSubscribed()) return null

        // Gate 3: close-count gating — show on the 1st and every 5th locked-content dismiss.
        val closeCount = preferenceService.getRemoveAdsCloseCount() + 1
        // Saved before the due check and price lookup, so a failed price fetch still consumes this
        // count.
        preferenceService.setRemoveAdsCloseCount(closeCount)
        if (!isOfferDue(closeCount)) return null

        // The store is queried only once the offer is due. A missing product throws here and ends
        // up as null.
        val price = removeAdsPurchaseInteractor.getFormattedPrice()
        return RemoveAdsOffer(formattedPrice = price)
    }

    companion object
}
