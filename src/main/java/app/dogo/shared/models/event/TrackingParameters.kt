package app.dogo.shared.models.event

/**
 * What a screen reports when it is shown: the event name and its parameter values. Both built
 * forms, [EventPayload] and [ParameterizedEvent], are tracking parameters.
 */
interface TrackingParameters {
    val name: String
    val parameters: Map<EventParam, Any?>
}
