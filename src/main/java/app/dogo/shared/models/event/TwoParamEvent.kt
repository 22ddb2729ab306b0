/*
 * Two-slot event typed by P1 and P2; withParams keeps both pairs in argument order.
 */
package app.dogo.shared.models.event

open class TwoParamEvent<P1 : EventParam, P2 : EventParam> internal constructor(
    name: String,
    adjustToken: String?,
    appstackToken: AppstackToken?
) : BaseEvent(name, adjustToken, appstackToken) {

    fun withParams(param1: EventPair<P1>, param2: EventPair<P2>): ParameterizedEvent {
        return ParameterizedEvent(this, listOf(param1, param2))
    }
}
