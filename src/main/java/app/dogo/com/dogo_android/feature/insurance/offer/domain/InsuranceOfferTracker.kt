/*
 * Builds analytics payloads for insurance quote steps and sends them through the analytics
 * tracker. Each public method merges partner and view-source params with delivery params, and the
 * two success methods also add a fixed value and currency. The merged map is then wrapped in an
 * EventPayload by send.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import app.dogo.analytics.InsuranceEvents
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.CurrencyKey
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.EventParam
import app.dogo.shared.models.event.EventPayload
import app.dogo.shared.models.event.GenericValueParam
import app.dogo.shared.models.event.PartnerParam
import app.dogo.shared.models.event.ViewSourceParam
import app.onboarding.InsuranceProvider as Partner

class InsuranceOfferTracker(
    private val tracker: AnalyticsTracker,
) {
    /**
     * This constant value and currency pair is added only by trackEmailQuoteSent and
     * trackWebQuoteSent.
     */
    private fun commonParams(): Map<EventParam, Any> =
        mapOf(
            GenericValueParam() to "10",
            CurrencyKey() to "USD",
        )

    private fun deliveryParams(delivery: OfferDeliveryMethod): Map<EventParam, Any> =
        mapOf(
            InsuranceOfferEvents.QuoteDeliveryEvent to delivery.trackingValue,
        )

    /**
     * Parameter values may be null, so a missing correlation id passes through unchanged.
     */
    private fun send(
        event: EventDefinition,
        parameters: Map<EventParam, Any?>,
    ) {
        tracker.logEvent(
            EventPayload(
                event = event,
                parameters = parameters,
            ),
        )
    }

    private fun partnerParams(
        partner: Partner,
        viewSource: OfferType,
    ): Map<EventParam, Any> =
        mapOf(
            PartnerParam() to partner.id,
            ViewSourceParam() to viewSource.trackingValue,
        )

    fun trackEmailQuoteSent(
        partner: Partner,
        viewSource: OfferType,
    ) {
        send(
            event = InsuranceEvents.insuranceDataSubmissionSuccess,
            parameters =
                commonParams() +
                    partnerParams(partner, viewSource) +
                    deliveryParams(OfferDeliveryMethod.EMAIL),
        )
    }

    fun trackQuoteDelivered(
        partner: Partner,
        viewSource: OfferType,
        delivery: OfferDeliveryMethod,
    ) {
        // Logs the initiated event with no value or currency params.
        send(
            event = InsuranceEvents.insuranceDataSubmissionInitiated,
            parameters = partnerParams(partner, viewSource) + deliveryParams(delivery),
        )
    }

    fun trackQuoteStarted(
        partner: Partner,
        viewSource: OfferType,
        delivery: OfferDeliveryMethod?,
    ) {
        // Logs insuranceDataSubmissionInvalid; a null delivery leaves the delivery key out of the
        // map entirely.
        send(
            event = InsuranceEvents.insuranceDataSubmissionInvalid,
            parameters = partnerParams(partner, viewSource) + (delivery?.let(::deliveryParams) ?: emptyMap()),
        )
    }

    fun trackWebQuoteSent(
        partner: Partner,
        viewSource: OfferType,
        correlationId: String?,
    ) {
        send(
            event = InsuranceEvents.insuranceDataSubmissionSuccess,
            parameters =
                commonParams() +
                    partnerParams(partner, viewSource) +
                    deliveryParams(OfferDeliveryMethod.WEB_QUOTE) +
                    (InsuranceOfferEvents.CorrelationIdEvent to correlationId),
        )
    }
}
