/*
 * Three-slot event typed by P1 to P3; withParams wraps the three pairs in argument order with this
 * event.
 */
package app.dogo.shared.models.event

open class ThreeParamEvent<P1 : EventParam, P2 : EventParam, P3 : EventParam> internal constructor(
    name: String,
    adjustToken: String?,
    appstackToken: AppstackToken?
) : BaseEvent(name, adjustToken, appstackToken) {

    fun withParams(
        param1: EventPair<P1>,
        param2: EventPair<P2>,
        param3: EventPair<P3>
    ): ParameterizedEvent {
        return ParameterizedEvent(this, listOf(param1, param2, param3))
    }

}
