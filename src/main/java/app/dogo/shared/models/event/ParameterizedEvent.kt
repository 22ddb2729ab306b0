/*
 * Event that carries parameter values and is built from a BaseEvent. The list constructor keeps
 * the last value for any repeated key, and an empty list gives an empty map.
 */
package app.dogo.shared.models.event

class ParameterizedEvent(
    private val event: BaseEvent,
    override val parameters: Map<EventParam, Any?>
) : EventBuilder(event.name, event.adjustToken, event.appstackToken), TrackingParameters {
    constructor(event: BaseEvent, pairs: List<Pair<EventParam, Any?>>) : this(event, pairs.toMap())
}
