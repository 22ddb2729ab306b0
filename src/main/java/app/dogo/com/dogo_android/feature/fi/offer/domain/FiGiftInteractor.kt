package app.dogo.com.dogo_android.feature.fi.offer.domain

import app.dogo.android.network.DogoHttpException
import app.dogo.com.dogo_android.feature.fi.offer.data.FiGiftRepository
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.util.TimedCache
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Use case behind the Fi gift offer: reads, claims and grants the gift, and keeps the resulting
 * claim state in a timed cache that [clearCache] empties.
 */
class FiGiftInteractor(
    private val configInteractor: FiOfferLoader,
    private val offeringInteractor: FiOfferingInteractor,
    private val repository: FiGiftRepository,
    private val timeUtils: Utilities,
) {
    /**
     * Entries expire 3,600,000 ms after they are set, measured against timeUtils.getNowMillis().
     */
    private val claimStateCache = TimedCache<FiClaimState>(CLAIM_STATE_TTL_MILLIS)

    companion object {
        /** How long a cached claim state stays valid. */
        private val CLAIM_STATE_TTL_MILLIS = TimeUnit.HOURS.toMillis(1)

        /** HTTP statuses treated as a refused gift lookup. */
        private val REFUSED_STATUS_CODES = setOf(401, 403, 422)
    }

    /**
     * A refused gift means "no gift", not "the lookup broke": refused statuses become
     * [FiGiftException.NoGiftAvailable], any other failure passes through untouched.
     */
    private fun mapRefusedToNoGift(cause: Throwable): Throwable {
        if (cause is DogoHttpException && cause.code in REFUSED_STATUS_CODES) {
            return FiGiftException.NoGiftAvailable("Fi gift lookup refused with HTTP ${cause.code}", cause)
        }
        return cause
    }

    private fun cacheClaimState(state: FiClaimState?) {
        // Clearing first means a null state leaves the cache empty instead of keeping an older
        // state, so the next read goes back to the backend.
        claimStateCache.clear()
        if (state != null) claimStateCache.set("fi_claim_state", timeUtils.getNowMillis(), state)
    }

    /**
     * Returns the cached claim state while it is valid, otherwise fetches it from the backend.
     * `null` means the fetch failed or answered an unusable state.
     */
    private suspend fun getClaimState(): FiClaimState? {
        // A still-valid entry skips the backend call entirely.
        claimStateCache.getIfValid("fi_claim_state", timeUtils.getNowMillis())?.let { cached -> return cached }

        // A failed fetch is reported and answered with null; cancellation propagates.
        val claimState = try {
            FiClaimState.fromValue(repository.fetchGift().state)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed as a failed fetch; Kotlin's
            // CancellationException is this same type.
            throw e
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            null
        }
        // Only a usable state is cached, so after a failed fetch the next call fetches again.
        claimState?.let(::cacheClaimState)
        return claimState
    }

    /** The refused HTTP status when the cause carries one, otherwise the unreadable-state reason. */
    private fun toUnavailableReason(exception: FiGiftException.NoGiftAvailable): FenriVoReason {
        // The unusable-state exception is thrown without a cause, so it always yields
        // UnreadableState.
        val refusedStatus = (exception.cause as? DogoHttpException)?.code
        return refusedStatus?.let { FenriVoReason.RefusedHttp(it) }
            ?: FenriVoReason.UnreadableState
    }

    /** Claims the gift and caches the claim state it answers. */
    suspend fun claimGift() {
        // An unreadable answered state clears the cache rather than keeping the state from before
        // the claim.
        cacheClaimState(FiClaimState.fromValue(repository.claimGift().state))
    }

    /**
     * Decides the gift offer: not offered when the config is disabled, unavailable when the gift
     * lookup is refused, otherwise decided by the gift's claim state.
     */
    suspend fun getActivationGift(): FiOfferState {
        if (configInteractor.loadFiOffer() !is OfferConfigState.Enabled) return FiOfferState.NotOffered

        // A refused lookup is an expected answer: it is logged and mapped to an unavailable offer.
        val gift = try {
            getGift()
        } catch (e: FiGiftException.NoGiftAvailable) {
            timber.log.Timber.w(e)
            return FiOfferState.Unavailable(
                reason = toUnavailableReason(e),
                isDebugOverride = repository.hasDebugOverride(),
            )
        }
        return when (gift.state) {
            FiClaimState.Unclaimed -> FiOfferState.Available(shopUrl = gift.shopUrl)

            FiClaimState.NotRegistered -> FiOfferState.Unavailable(
                reason = FenriVoReason.NotRegistered,
                isDebugOverride = repository.hasDebugOverride(),
            )

            FiClaimState.Claimed -> FiOfferState.Unavailable(
                reason = FenriVoReason.Claimed,
                isDebugOverride = repository.hasDebugOverride(),
            )
        }
    }

    /**
     * Fetches the gift and caches its claim state. A refused lookup or an unusable claim state
     * throws [FiGiftException.NoGiftAvailable].
     */
    suspend fun getGift(): FiGift {
        val response = try {
            repository.fetchGift()
        } catch (error: Throwable) {
            // Cancellation and every non-refused error pass through unchanged; only the refused
            // statuses become NoGiftAvailable.
            throw mapRefusedToNoGift(error)
        }
        val state = FiClaimState.fromValue(response.state)
            ?: throw FiGiftException.NoGiftAvailable("Fi gift returned an unusable claim state")
        cacheClaimState(state)
        return FiGift(shopUrl = response.shopUrl, state = state)
    }

    /** Grants the gift, logs the answered state and caches it over any earlier value. */
    suspend fun grantGift() {
        val response = repository.grantGift()
        timber.log.Timber.i("Fi gift grant answered state=%s", response.state)
        cacheClaimState(FiClaimState.fromValue(response.state))
    }

    fun clearCache() {
        claimStateCache.clear()
    }

    /**
     * Resolves whether the annual-plan offer applies. The config is consulted first so nothing is
     * fetched when the offer is disabled; the offer applies only in the not-registered claim state
     * and when the annual plan is found.
     */
    suspend fun resolveAvailability(): FiOffer {
        val config = (configInteractor.loadFiOffer() as? OfferConfigState.Enabled) ?: return FiOffer.NotAvailable
        // A null claim state from a failed fetch also makes the offer not available.
        getClaimState().takeIf { it == FiClaimState.NotRegistered } ?: return FiOffer.NotAvailable
        val annualPlan = offeringInteractor.getAnnualPlan(config.offeringId, config.collarPrice)
            ?: return FiOffer.NotAvailable
        return FiOffer.Available(
            annualPlan = annualPlan,
            collarPrice = config.collarPrice,
            offeringId = config.offeringId,
        )
    }
}
