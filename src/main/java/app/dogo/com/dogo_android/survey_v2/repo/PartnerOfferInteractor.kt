/*
 * Sends the onboarding survey answers for an insurance partner to the backend, either to get back
 * a web quote link or to have the offer delivered by email, and reports each step to the offer
 * tracker. Both send methods build an OnboardingPartnerOfferRequest, post it through
 * postPartnerOffer, and pass any failure to mapError, which records a tracking event and picks the
 * exception to throw. The email path remembers its last answers in lastAnswers, so calls on one
 * instance share that state.
 */
package app.dogo.com.dogo_android.survey_v2.repo

import api.ApiService
import app.dogo.android.network.DogoHttpException
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferTracker
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferDeliveryMethod
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferResult
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.onboarding.InsuranceProvider as InsurancePartner
import app.dogo.com.dogo_android.util.exceptions.PartnerOfferException
import app.dogo.externalmodel.model.requests.OnboardingPartnerOfferRequest
import java.net.SocketTimeoutException

/**
 * Interactor to manage insurance offers.
 * Orchestrates the onboarding partner offer flow and coordinates tracking.
 */
class PartnerOfferInteractor(
    private val userRepository: UserRepository,
    private val dogoApiClient: ApiService,
    private val submissionTrackingInteractor: InsuranceOfferTracker
) {
    /**
     * Answers of the last email send that finished without an exception. It starts empty, so an
     * empty answers map is skipped by sendPartnerOfferData before any send.
     */
    private var lastAnswers: Map<String, List<String>> = emptyMap()

    /**
     * Calls trackQuoteStarted for the failure and returns the exception to throw. A
     * DogoHttpException whose detailedError maps to a PartnerOfferException on a WEB_QUOTE request
     * is tracked with a null delivery and replaced by that PartnerOfferException. Any other
     * exception on the EMAIL path is tracked with EMAIL and returned unchanged.
     */
    private fun mapError(
        exception: Exception,
        partner: InsurancePartner,
        viewSource: OfferType,
        delivery: OfferDeliveryMethod
    ): Exception {
        val partnerException =
            (exception as? DogoHttpException)?.detailedError?.let { PartnerOfferException.fromApiError(it) }
        val trackedDelivery = if (partnerException != null && delivery == OfferDeliveryMethod.WEB_QUOTE) {
            null
        } else {
            delivery
        }
        submissionTrackingInteractor.trackQuoteStarted(partner, viewSource, trackedDelivery)
        return partnerException ?: exception
    }

    /**
     * Returns the API call's response unchanged; requestWebQuote reads its body, while
     * sendPartnerOfferData ignores it.
     */
    private suspend fun postPartnerOffer(request: OnboardingPartnerOfferRequest) =
        run {
            // The current user is read before the request; its result is not used.
            userRepository.getCurrentUserId()
            dogoApiClient.sendPartnerOfferData(request)
        }

    fun trackWebQuoteRequested(partner: InsurancePartner, viewSource: OfferType) {
        submissionTrackingInteractor.trackQuoteStarted(partner, viewSource, OfferDeliveryMethod.WEB_QUOTE)
    }

    fun trackOfferCorrelation(partner: InsurancePartner, viewSource: OfferType, correlationId: String?) {
        submissionTrackingInteractor.trackWebQuoteSent(partner, viewSource, correlationId)
    }

    /**
     * Requests a web quote link for [partner]; returns [OfferResult.OfferResultNone] when
     * no link is available or the request timed out.
     */
    suspend fun requestWebQuote(
        answers: Map<String, List<String>>,
        partner: InsurancePartner,
        viewSource: OfferType
    ): OfferResult {
        val delivery = OfferDeliveryMethod.WEB_QUOTE
        // trackQuoteDelivered is recorded before the request, so it is logged for every call,
        // including ones that later fail or time out.
        submissionTrackingInteractor.trackQuoteDelivered(partner, viewSource, delivery)

        val offer = try {
            val request = OnboardingPartnerOfferRequest(
                answers = answers,
                partnerId = partner.id,
                returnQuoteUrl = true
            )
            postPartnerOffer(request).body()
        } catch (_: SocketTimeoutException) {
            // A timeout yields no offer instead of an error.
            submissionTrackingInteractor.trackQuoteStarted(partner, viewSource, delivery)
            return OfferResult.OfferResultNone
        } catch (exception: Exception) {
            // This catch must follow the SocketTimeoutException one, or timeouts would go through
            // mapError and be thrown instead of yielding no offer.
            throw mapError(exception, partner, viewSource, delivery)
        }

        // A missing or blank URL counts as no link: a quoteUrl of "  " becomes null here, and the
        // call returns OfferResultNone.
        val quoteUrl = offer?.quoteUrl?.takeIf { it.isNotBlank() }
        if (offer == null || quoteUrl == null) {
            submissionTrackingInteractor.trackQuoteStarted(partner, viewSource, delivery)
            return OfferResult.OfferResultNone
        }

        return OfferResult.OfferResultSuccess(
            quoteUrl = quoteUrl,
            correlationId = offer.correlationId
        )
    }

    /**
     * Sends partner offer data to the backend for email delivery and tracks the attempt.
     */
    suspend fun sendPartnerOfferData(answers: Map<String, List<String>>, partner: InsurancePartner, viewSource: OfferType) {
        // Deduplicate: skip if called with the same answers as last successful call
        if (lastAnswers == answers) return

        val delivery = OfferDeliveryMethod.EMAIL
        submissionTrackingInteractor.trackQuoteDelivered(partner, viewSource, delivery)

        try {
            val request = OnboardingPartnerOfferRequest(
                answers = answers,
                partnerId = partner.id
            )
            // The response is not inspected; only a thrown exception marks the send as failed.
            postPartnerOffer(request)
        } catch (exception: Exception) {
            throw mapError(exception, partner, viewSource, delivery)
        }

        submissionTrackingInteractor.trackEmailQuoteSent(partner, viewSource)
        // Stored only after the request and tracking succeed, so a failed send with the same
        // answers is retried on the next call.
        lastAnswers = answers
    }
}
