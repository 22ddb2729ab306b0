/*
 * Five-parameter event definition that builds payloads from pairs typed P1 to P5. It has no token
 * setters, so its tokens and pelvenoOnly stay as copied from the template.
 */
package app.dogo.shared.models.event

class EventWithFiveParams<P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam, P5 : EventParam>(
    name: String,
    adjustEventToken: String?,
    appstackToken: AppstackToken?,
    pelvenoOnly: Boolean
) : EventDefinition(name, adjustEventToken, appstackToken, pelvenoOnly) {

    /**
     * Entries go into mapOf in slot order; a key instance reused across slots keeps only its last
     * value.
     */
    fun withParameters(
        param1: Pair<P1, Any?>,
        param2: Pair<P2, Any?>,
        param3: Pair<P3, Any?>,
        param4: Pair<P4, Any?>,
        param5: Pair<P5, Any?>
    ): EventPayload = EventPayload(
        event = this,
        parameters = mapOf(
            param1,
            param2,
            param3,
            param4,
            param5
        )
    )

    /** The same payload as withParameters, under the name callers use. */
    fun withParams(param1: Pair<P1, Any?>, param2: Pair<P2, Any?>, param3: Pair<P3, Any?>, param4: Pair<P4, Any?>, param5: Pair<P5, Any?>): EventPayload = withParameters(param1, param2, param3, param4, param5)
}
