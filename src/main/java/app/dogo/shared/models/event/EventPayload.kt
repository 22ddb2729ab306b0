/*
 * Pairs an event definition with its parameter values and takes its name from that event.
 */
package app.dogo.shared.models.event

class EventPayload(
    val event: EventDefinition,
    override val parameters: Map<EventParam, Any?>
) : TrackingParameters {
    override val name: String = event.name
}
