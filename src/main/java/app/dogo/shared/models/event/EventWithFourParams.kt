/*
 * Four-parameter event definition. withAdjustToken copies it with a new Adjust token, and
 * withParameters or withParams turn four typed key-value pairs into an EventPayload.
 */
package app.dogo.shared.models.event

class EventWithFourParams<P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam>(
    name: String,
    adjustEventToken: String?,
    appstackToken: AppstackToken?,
    pelvenoOnly: Boolean
) : EventDefinition(name, adjustEventToken, appstackToken, pelvenoOnly) {

    /**
     * The Appstack token and pelvenoOnly carry over unchanged; this type has no Appstack setter.
     */
    fun withAdjustToken(token: String?): EventWithFourParams<P1, P2, P3, P4> {
        return EventWithFourParams(name, token, appstackToken, pelvenoOnly)
    }

    fun withParameters(
        param1: Pair<P1, Any?>,
        param2: Pair<P2, Any?>,
        param3: Pair<P3, Any?>,
        param4: Pair<P4, Any?>
    ): EventPayload {
        // Keys compare by instance, so two separate instances of one param class make two entries.
        return EventPayload(
            event = this,
            parameters = mapOf(
                param1,
                param2,
                param3,
                param4
            )
        )
    }

    /** The same payload as withParameters, under the name callers use. */
    fun withParams(param1: Pair<P1, Any?>, param2: Pair<P2, Any?>, param3: Pair<P3, Any?>, param4: Pair<P4, Any?>): EventPayload = withParameters(param1, param2, param3, param4)
}
