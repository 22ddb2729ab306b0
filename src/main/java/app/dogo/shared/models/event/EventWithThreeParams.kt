/*
 * Three-parameter event definition. withValues takes keys and values side by side and pairs them
 * before delegating to withParameters, which builds the payload map.
 */
package app.dogo.shared.models.event

class EventWithThreeParams<P1 : EventParam, P2 : EventParam, P3 : EventParam>(
    name: String,
    adjustEventToken: String?,
    appstackToken: AppstackToken?,
    pelvenoOnly: Boolean
) : EventDefinition(name, adjustEventToken, appstackToken, pelvenoOnly) {

    /**
     * The map's order follows the slot order.
     */
    fun withParameters(
        param1: Pair<P1, Any?>,
        param2: Pair<P2, Any?>,
        param3: Pair<P3, Any?>
    ): EventPayload = EventPayload(
        event = this,
        parameters = mapOf(
            param1,
            param2,
            param3
        )
    )

    /**
     * Example: withValues(a, 1, b, 2, c, null) yields the map {a=1, b=2, c=null}; null values are
     * kept as entries.
     */
    fun withValues(
        param1: P1,
        value1: Any?,
        param2: P2,
        value2: Any?,
        param3: P3,
        value3: Any?
    ): EventPayload = withParameters(
        param1 = Pair(param1, value1),
        param2 = Pair(param2, value2),
        param3 = Pair(param3, value3)
    )

    /** The same payload as withParameters, under the name callers use. */
    fun withParams(param1: Pair<P1, Any?>, param2: Pair<P2, Any?>, param3: Pair<P3, Any?>): EventPayload = withParameters(param1, param2, param3)
}
