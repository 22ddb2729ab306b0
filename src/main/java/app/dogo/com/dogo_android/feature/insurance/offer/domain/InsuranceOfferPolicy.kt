/*
 * Answers whether the current dog may see an insurance offer from a partner, by asking the API and
 * keeping one answer in memory. The answer is keyed by dog id, partner id and the web-quote flag,
 * so a change in any of them leads to a fresh call. An unlocked cache read comes first. On a miss,
 * the mutex makes callers wait in turn, and each re-checks the cache, so callers queued behind a
 * successful fetch reuse its answer instead of calling again. clearCache makes the next check go
 * to the API.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import api.ApiService
import app.dogo.com.dogo_android.repository.local.UserRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.ErrorReporter
import app.onboarding.InsuranceProvider as Partner

class InsuranceOfferPolicy(
    private val userRepository: UserRepository,
    private val dogoApiClient: ApiService,
    private val insuranceOfferConfigInteractor: InsuranceOfferConfigInteractor,
) {

    private val mutex = Mutex()

    /**
     * Volatile, so the unlocked first read sees an answer that another thread stored under the
     * mutex.
     */
    @Volatile
    private var cachedAnswer: CachedAnswer? = null

    fun clearCache() {
        cachedAnswer = null
    }

    suspend fun isEligible(partner: Partner): Boolean {
        val dogId = runCatching { userRepository.getCurrentDogId() }
            .onFailure { error ->
                ErrorReporter.logError(error, "Could not resolve the current dog for an eligibility check")
            }
            .getOrNull()
        // Without a usable dog id (a failed lookup, null or blank), the answer is false and
        // nothing is cached.
        if (dogId.isNullOrBlank()) return false

        val isWebQuote = insuranceOfferConfigInteractor.isPartnerEnabled(partner)
        cachedEligibility(cachedAnswer, dogId, partner, isWebQuote)?.let { return it }

        return mutex.withLock {
            cachedEligibility(cachedAnswer, dogId, partner, isWebQuote)
                ?: fetchEligibility(dogId, partner, isWebQuote)
                    ?.also { cachedAnswer = CachedAnswer(dogId, partner.id, isWebQuote, it) }
                ?: false
        }
    }

    /** null = the check failed; never cached, and the offer stays hidden for now. */
    private suspend fun fetchEligibility(
        dogId: String,
        partner: Partner,
        isWebQuote: Boolean,
    ): Boolean? {
        val response = runCatching {
            // The web-quote argument is sent as true or left null, never as false.
            dogoApiClient.getPartnerOfferEligibility(
                dogId,
                partner.id,
                if (isWebQuote) true else null,
            )
        }
            .onFailure { error ->
                ErrorReporter.logError(error, "Insurance eligibility check failed for partner ${partner.id}")
            }
            .getOrNull()
            ?: return null

        if (!response.eligible) {
            ErrorReporter.logDebug("Dog %s is not eligible for %s: %s", dogId, partner.id, response.debugMessage ?: "no reason given")
        }
        return response.eligible
    }

    private fun cachedEligibility(
        cached: CachedAnswer?,
        dogId: String,
        partner: Partner,
        isWebQuote: Boolean,
    ): Boolean? = cached?.takeIf {
        it.dogId == dogId && it.partnerId == partner.id && it.isWebQuote == isWebQuote
    }?.isEligible

    private data class CachedAnswer(
        val dogId: String,
        val partnerId: String,
        val isWebQuote: Boolean,
        val isEligible: Boolean,
    )
}
