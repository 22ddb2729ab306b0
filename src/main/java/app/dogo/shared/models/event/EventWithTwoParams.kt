/*
 * Two-parameter event definition that turns two typed key-value pairs into an EventPayload, either
 * directly or through withValues.
 */
package app.dogo.shared.models.event

class EventWithTwoParams<P1 : EventParam, P2 : EventParam>(
    name: String,
    adjustEventToken: String?,
    appstackToken: AppstackToken?,
    pelvenoOnly: Boolean
) : EventDefinition(name, adjustEventToken, appstackToken, pelvenoOnly) {

    /**
     * This type has no token setters; its tokens come from the template.
     */
    fun withParameters(
        param1: Pair<P1, Any?>,
        param2: Pair<P2, Any?>
    ): EventPayload = EventPayload(
        event = this,
        parameters = mapOf(
            param1,
            param2
        )
    )

    /**
     * If param1 and param2 are the same instance, the map keeps only value2.
     */
    fun withValues(
        param1: P1,
        value1: Any?,
        param2: P2,
        value2: Any?
    ): EventPayload = withParameters(
        param1 = Pair(param1, value1),
        param2 = Pair(param2, value2)
    )

    /** The same payload as withParameters, under the name callers use. */
    fun withParams(param1: Pair<P1, Any?>, param2: Pair<P2, Any?>): EventPayload = withParameters(param1, param2)
}
