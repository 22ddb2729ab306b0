/*
 * One-parameter event definition that offers several spellings of the same payload builder, each
 * ending in withParameter with a single pair.
 */
package app.dogo.shared.models.event

class EventWithOneParam<P1 : EventParam>(
    name: String,
    adjustEventToken: String?,
    appstackToken: AppstackToken?,
    pelvenoOnly: Boolean
) : EventDefinition(name, adjustEventToken, appstackToken, pelvenoOnly) {

    fun withParameter(
        param1: Pair<P1, Any?>
    ): EventPayload = EventPayload(
        event = this,
        parameters = mapOf(
            param1
        )
    )

    /**
     * Wraps the key and value into a Pair, so a null value still yields a one-entry map.
     */
    fun withValue(
        param1: P1,
        value1: Any?
    ): EventPayload = withParameter(
        param1 = Pair(param1, value1)
    )

    /** The same payload as withParameter, under the names callers use. */
    fun withParameters(param1: Pair<P1, Any?>): EventPayload = withParameter(param1)

    fun withParams(param1: Pair<P1, Any?>): EventPayload = withParameter(param1)

    /**
     * This overload is chosen by argument types: a key and a value here, versus a single Pair
     * above.
     */
    fun withParameter(param1: P1, value1: Any?): EventPayload = withValue(param1, value1)
}
