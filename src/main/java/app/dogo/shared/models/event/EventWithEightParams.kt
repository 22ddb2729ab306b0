/*
 * Eight-parameter event definition whose type arguments restrict which key class goes into each
 * slot of its payload. The token setters return new copies with the same type arguments and
 * pelvenoOnly value. withParameters and withParams turn eight key-value pairs into an
 * EventPayload.
 */
package app.dogo.shared.models.event

class EventWithEightParams<P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam, P5 : EventParam, P6 : EventParam, P7 : EventParam, P8 : EventParam>(
    name: String,
    adjustEventToken: String?,
    appstackToken: AppstackToken?,
    pelvenoOnly: Boolean
) : EventDefinition(name, adjustEventToken, appstackToken, pelvenoOnly) {

    /**
     * Passing null clears the Adjust token on the copy.
     */
    fun withAdjustToken(token: String?): EventWithEightParams<P1, P2, P3, P4, P5, P6, P7, P8> {
        return EventWithEightParams(name, token, appstackToken, pelvenoOnly)
    }

    /**
     * Only non-null tokens are accepted here.
     */
    fun withAppstackToken(token: AppstackToken): EventWithEightParams<P1, P2, P3, P4, P5, P6, P7, P8> {
        return EventWithEightParams(name, adjustEventToken, token, pelvenoOnly)
    }

    /**
     * mapOf keeps the last value for a repeated key, so passing the same key instance twice yields
     * fewer than eight entries.
     */
    fun withParameters(
        param1: Pair<P1, Any?>,
        param2: Pair<P2, Any?>,
        param3: Pair<P3, Any?>,
        param4: Pair<P4, Any?>,
        param5: Pair<P5, Any?>,
        param6: Pair<P6, Any?>,
        param7: Pair<P7, Any?>,
        param8: Pair<P8, Any?>
    ): EventPayload = EventPayload(
        event = this,
        parameters = mapOf(
            param1,
            param2,
            param3,
            param4,
            param5,
            param6,
            param7,
            param8
        )
    )

    /** The same payload as withParameters, under the name callers use. */
    fun withParams(param1: Pair<P1, Any?>, param2: Pair<P2, Any?>, param3: Pair<P3, Any?>, param4: Pair<P4, Any?>, param5: Pair<P5, Any?>, param6: Pair<P6, Any?>, param7: Pair<P7, Any?>, param8: Pair<P8, Any?>): EventPayload = withParameters(param1, param2, param3, param4, param5, param6, param7, param8)
}
