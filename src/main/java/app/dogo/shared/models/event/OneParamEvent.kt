/*
 * Single-slot event typed by P1; both methods wrap one pair with this event's name and tokens.
 */
package app.dogo.shared.models.event

open class OneParamEvent<P1 : EventParam> internal constructor(
    name: String,
    adjustToken: String?,
    appstackToken: AppstackToken?
) : BaseEvent(name, adjustToken, appstackToken) {

    fun withParams(param1: EventPair<P1>): ParameterizedEvent {
        return ParameterizedEvent(this, listOf(param1))
    }

    // Overload taking the parameter and its value separately
    fun withParam(param1: P1, value1: Any?): ParameterizedEvent {
        // Same result as withParams(param1 to value1); value1 may be null.
        return ParameterizedEvent(this, listOf(param1 to value1))
    }

}
