/*
 * Sends a dog's partner quote request, either by email or as a web quote, and reports each stage
 * to the submission tracker. Both request methods go through send, which posts the answers for the
 * current dog and treats an unsuccessful response as an error. Failures pass through mapFailure,
 * which records a started-quote event and may swap the error for a partner-specific one. Only a
 * successful request clears the eligibility cache. The two track methods pass web-quote open and
 * submit events straight to the tracker.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import api.ApiService
import app.dogo.android.network.DogoHttpException
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.util.exceptions.PartnerOfferException
import app.dogo.externalmodel.model.requests.DogPartnerOfferRequest
import app.dogo.externalmodel.model.responses.DogPartnerOfferResponse
import app.onboarding.InsuranceProvider as Partner
import java.net.SocketTimeoutException

/**
 * Sends partner quote requests and tracks their delivery.
 */
class DogPartnerOfferInteractor(
        private val userRepository: UserRepository,
        private val dogoApiClient: ApiService,
        private val insuranceEligibilityInteractor: InsuranceOfferPolicy,
        private val submissionTrackingInteractor: InsuranceOfferTracker,
) {
    /**
     * Thrown by send when the API answers with success false; its message carries only the partner
     * id.
     */
    class QuoteNotScheduledException(partnerId: String) :
            Exception("Partner offer for $partnerId was not scheduled")

    fun trackQuoteOpened(partner: Partner, viewSource: OfferType) {
        submissionTrackingInteractor.trackQuoteStarted(
                partner = partner,
                viewSource = viewSource,
                delivery = OfferDeliveryMethod.WEB_QUOTE,
        )
    }

    fun trackQuoteSubmitted(partner: Partner, viewSource: OfferType, correlationId: String?) {
        submissionTrackingInteractor.trackWebQuoteSent(
                partner = partner,
                viewSource = viewSource,
                correlationId = correlationId,
        )
    }

    suspend fun requestEmailQuote(
            partner: Partner,
            answers: Map<String, List<String>>,
            viewSource: OfferType,
    ) {
        val deliveryMethod = OfferDeliveryMethod.EMAIL
        // This is tracked before the request is sent, so the delivered event fires even when the
        // request then fails.
        submissionTrackingInteractor.trackQuoteDelivered(partner, viewSource, deliveryMethod)
        try {
            send(
                    partner = partner,
                    request = DogPartnerOfferRequest(answers = answers),
            )
        } catch (exception: Exception) {
            throw mapFailure(exception, partner, viewSource, deliveryMethod)
        }
        // Reached only when send returned without throwing; the email path does not use the
        // response body.
        submissionTrackingInteractor.trackEmailQuoteSent(partner = partner, viewSource = viewSource)
        insuranceEligibilityInteractor.clearCache()
    }

    suspend fun requestWebQuote(
            partner: Partner,
            answers: Map<String, List<String>>,
            viewSource: OfferType,
    ): OfferResult {
        val deliveryMethod = OfferDeliveryMethod.WEB_QUOTE
        submissionTrackingInteractor.trackQuoteDelivered(partner, viewSource, deliveryMethod)
        val response =
                try {
                    // Passes true as the second request argument, while the email path sets only
                    // the answers.
                    send(
                            partner = partner,
                            request = DogPartnerOfferRequest(answers, true),
                    )
                } catch (e: SocketTimeoutException) {
                    // Here a timeout is not an error: it records a started quote and returns no
                    // result, whereas the email path rethrows a timeout through mapFailure.
                    submissionTrackingInteractor.trackQuoteStarted(partner, viewSource, deliveryMethod)
                    return OfferResult.OfferResultNone
                } catch (exception: Exception) {
                    throw mapFailure(exception, partner, viewSource, deliveryMethod)
                }
        // A null, empty or whitespace-only URL such as "  " counts as missing, so it yields no
        // result and leaves the cache as it was.
        val quoteUrl = response.quoteUrl?.takeIf { it.isNotBlank() }
        if (quoteUrl == null) {
            submissionTrackingInteractor.trackQuoteStarted(partner, viewSource, deliveryMethod)
            return OfferResult.OfferResultNone
        }
        insuranceEligibilityInteractor.clearCache()
        return OfferResult.OfferResultSuccess(
                quoteUrl = quoteUrl,
                correlationId = response.correlationId,
        )
    }

    private fun mapFailure(
            exception: Exception,
            partner: Partner,
            viewSource: OfferType,
            deliveryMethod: OfferDeliveryMethod,
    ): Exception {
        // Non-HTTP failures map to no partner error; that includes QuoteNotScheduledException.
        val partnerOfferException = (exception as? DogoHttpException)?.detailedError?.let { PartnerOfferException.fromApiError(it) }
        // Keeps the delivery method except when a web quote failed with a partner error. For
        // example, WEB_QUOTE with a parsed API error tracks null, while EMAIL with the same error
        // still tracks EMAIL.
        val failureDeliveryMethod = deliveryMethod.takeIf { partnerOfferException == null || it != OfferDeliveryMethod.WEB_QUOTE }
        submissionTrackingInteractor.trackQuoteStarted(partner, viewSource, failureDeliveryMethod)
        // The caller gets the partner exception when the HTTP error parsed into one, otherwise the
        // original exception unchanged.
        return partnerOfferException ?: exception
    }

    @Throws(QuoteNotScheduledException::class)
    private suspend fun send(
            partner: Partner,
            request: DogPartnerOfferRequest,
    ): DogPartnerOfferResponse {
        // The dog id is read from the repository on each call, so it reflects whichever dog is
        // current at send time.
        val response = dogoApiClient.sendDogPartnerOfferData(
                dogId = userRepository.getCurrentDogId(),
                partnerId = partner.id,
                request = request,
        )
        if (!response.success) {
            throw QuoteNotScheduledException(partner.id)
        }
        return response
    }
}
