package app.dogo.shared.models.event

/**
 * parameters is empty when built from EventTemplate.build(), and values may be null.
 */
class EventPayload(
    val event: EventDefinition,
    val parameters: Map<EventParam, Any?>
) {
    /**
     * The name is read once when the payload is created, not on each access.
     */
    val name: String = event.name
}
