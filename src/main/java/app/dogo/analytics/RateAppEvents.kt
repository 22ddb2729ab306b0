/*
 * Defines rate-app analytics events on a singleton object. The yes, no and view events each carry
 * a ViewSourceParam, while rateUsTapped and the private definitions carry no parameter.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.ViewSourceParam

object RateAppEvents {
    val rateUsTapped = EventDefinition.createPelvenoEvent("rate_us_tapped")
    val rateAppYesTapped = EventDefinition.createPelvenoEvent("rate_app_yes_tapped").withParameter(ViewSourceParam())
    val rateAppNoTapped = EventDefinition.createPelvenoEvent("rate_app_no_tapped").withParameter(ViewSourceParam())
    val viewRateApp = EventDefinition.createPelvenoEvent("view_rate_app").withParameter(ViewSourceParam())
    private val rateAsked = EventDefinition.createPelvenoEvent("rate_asked")
    private val rateAskedNative = EventDefinition.createPelvenoEvent("rate_asked_native")
    private val rateUsYesTapped = EventDefinition.createPelvenoEvent("rate_us_yes_tapped")
}
