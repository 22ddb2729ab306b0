/*
 * Every public method ends in the vararg withParameters, so they differ only in name and shape.
 * The single-pair forms wrap their two arguments into one pair, and the no-argument forms pass no
 * pairs at all.
 */
package analytics

import app.dogo.shared.models.event.BaseEvent
import app.dogo.shared.models.event.EventParam
import app.dogo.shared.models.event.ParameterizedEvent

/**
 * A screen's event from app.dogo.analytics.AnalyticsEvents, as the screen keys' createTrackingParameters
 * ask for it through [Analytics]: each form gives the event with the parameters passed (added to those
 * the event already carries).
 */
class ScreenEvent(private val event: BaseEvent) {
    /**
     * A plain BaseEvent has no parameters of its own, so the result holds only the passed pairs;
     * for example withParameters(a to 1) then yields just a.
     */
    fun withParameters(vararg params: Pair<EventParam, Any?>): ParameterizedEvent =
        ParameterizedEvent(event, (event as? ParameterizedEvent)?.parameters.orEmpty() + params)

    /**
     * Builds one pair from the two arguments and passes it on.
     */
    fun withParameters(params: EventParam, source: Any?): ParameterizedEvent = withParameters(params to source)

    fun withParameter(vararg params: Pair<EventParam, Any?>): ParameterizedEvent = withParameters(*params)

    fun withParameter(param: EventParam, value: Any?): ParameterizedEvent = withParameters(param to value)

    fun withArticle(param: EventParam, value: Any?): ParameterizedEvent = withParameters(param to value)

    fun withEvent(vararg params: Pair<EventParam, Any?>): ParameterizedEvent = withParameters(*params)

    fun trackingParameters(vararg params: Pair<EventParam, Any?>): ParameterizedEvent = withParameters(*params)

    fun getParameters(vararg params: Pair<EventParam, Any?>): ParameterizedEvent = withParameters(*params)

    fun create(vararg params: Pair<EventParam, Any?>): ParameterizedEvent = withParameters(*params)

    fun build(vararg params: Pair<EventParam, Any?>): ParameterizedEvent = withParameters(*params)

    /**
     * Passing nothing still wraps the event in a new ParameterizedEvent, carrying over only the
     * parameters it already had.
     */
    fun toTrackingParameters(): ParameterizedEvent = withParameters()

    fun withoutParameters(): ParameterizedEvent = withParameters()
}
