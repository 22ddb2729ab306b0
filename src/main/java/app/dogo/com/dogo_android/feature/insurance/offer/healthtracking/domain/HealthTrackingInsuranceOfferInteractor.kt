package app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain

import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfig
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfigInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferPolicy
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import insurance.offer.HealthEventType
import insurance.offer.HealthTrackingInsuranceOffer
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import logging.ErrorReporter
import app.onboarding.InsuranceProvider

class HealthTrackingInsuranceOfferInteractor(
    private val insuranceOfferConfigInteractor: InsuranceOfferConfigInteractor,
    private val preferenceService: PreferenceService,
    private val healthTrackingOfferTableInteractor: HealthTrackingOfferTableInteractor,
    private val insuranceEligibilityInteractor: InsuranceOfferPolicy,
    private val userRepository: UserRepository,
) {
    /** Marks the offer as seen. */
    fun markOfferSeen() {
        preferenceService.setOfferSeen(true)
    }

    /** Drops the cached eligibility, so the next quote is checked afresh. */
    fun resetState() {
        insuranceEligibilityInteractor.clearCache()
    }

    /**
     * Decides whether the insurance offer should appear after a health log has been
     * saved, and prepares everything it shows.
     *
     * Returns `null` unless **every** condition holds:
     * - [eventTypeId] is a recognised [HealthEventType]
     * - the user is not on a curated experience
     * - the offer has not been seen yet
     * - there is a BARKIBU insurance offer
     * - a marketplace table exists for the partner and trigger
     * - the user is eligible for the partner
     *
     * The offer is not marked as seen until [markOfferSeen] is invoked.
     */
    suspend fun prepareOffer(
        eventTypeId: String,
        isCuratedExperience: Boolean,
    ): HealthTrackingInsuranceOffer? {
        // An unrecognised event id ends the check before any preference or config is read.
        val trigger = HealthEventType.fromId(eventTypeId) ?: return null
        if (isCuratedExperience) return null
        if (preferenceService.isOfferSeen()) return null

        // The cheap local checks run first. The partner, table and eligibility lookups happen only
        // once those pass.
        val partner = findBarkibuPartner() ?: return null
        // 1. A marketplace table exists for the partner and trigger
        healthTrackingOfferTableInteractor.getTable(partner, trigger) ?: return null
        // 2. Health and insurance eligibility check
        if (!insuranceEligibilityInteractor.isEligible(partner)) return null

        // The profile is read only once the offer is certain. A failed read still yields an offer,
        // just without a name or breed.
        val dog = resolveDogProfile()
        return HealthTrackingInsuranceOffer(
            partner = partner,
            trigger = trigger,
            dogName = dog?.name?.takeIf { it.isNotBlank() },
            breedId = dog?.breedId,
        )
    }

    /**
     * Runs the offer check and the health-log save concurrently, so the decision is made while the
     * logs are being saved rather than after them.
     *
     * The offer decision is strictly secondary to the logs. If it fails or runs past [timeout],
     * the save still completes and the user gets no card - an insurance offer is never allowed to
     * delay or lose an activity log.
     */
    suspend fun prepareOfferAlongside(
        eventTypeId: String,
        isCuratedExperience: Boolean,
        save: suspend () -> Unit,
    ): HealthTrackingInsuranceOffer? {
        return coroutineScope {
            // Cancellation is rethrown so the scope can stop this work. Any other failure becomes
            // "no offer" rather than failing the save.
            val pendingOffer = async {
                try {
                    prepareOffer(eventTypeId, isCuratedExperience)
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (exception: Exception) {
                    ErrorReporter.error(exception, "Could not decide on an insurance offer for a saved health log")
                    null
                }
            }
            save()
            // The timeout starts only after save returns, so the check gets the save's duration
            // plus up to three seconds. Cancelling afterwards stops a timed-out check; otherwise
            // coroutineScope would wait for it. If save throws, the scope cancels the pending
            // check and the error propagates.
            withTimeoutOrNull(timeout) { pendingOffer.await() }
                .also { pendingOffer.cancel() }
        }
    }

    /**
     * The dog's profile for the offer's name and breed, or `null` when it can't be read.
     */
    private suspend fun resolveDogProfile(): DogProfile? = runCatching {
        userRepository.getDogProfile(userRepository.getUserId())
    }.onFailure {
        ErrorReporter.warn(it, "Could not resolve the dog details for the insurance offer")
    }.getOrNull()

    /** The BARKIBU partner, when the configured insurance offer is for BARKIBU. */
    private fun findBarkibuPartner(): InsuranceProvider? = when (
        val config = insuranceOfferConfigInteractor.getEmailState()
    ) {
        is InsuranceOfferConfig.Enabled -> config.partner.takeIf { it == InsuranceProvider.BARKIBU }
        InsuranceOfferConfig.Disabled -> null
    }

    private companion object {
        val timeout = 3.seconds
    }
}
