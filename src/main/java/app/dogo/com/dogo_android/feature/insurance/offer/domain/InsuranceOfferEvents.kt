/*
 * Custom analytics parameters for the correlation id and the quote delivery. Each read of a
 * property builds a new CustomParam.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import app.dogo.shared.models.event.CustomParam
import app.dogo.shared.models.event.EventParam

object InsuranceOfferEvents {
    val CorrelationIdEvent: EventParam get() = CustomParam("correlation_id")
    val QuoteDeliveryEvent: EventParam get() = CustomParam("quote_delivery")
}
