/*
 * Four-slot event whose type arguments fix which EventParam type each slot accepts. withParams
 * takes ready pairs, while withParamValues pairs each parameter with its value; both keep argument
 * order and reuse this event's name and tokens.
 */
package app.dogo.shared.models.event

open class FourParamEvent<P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam> internal constructor(
    name: String,
    adjustToken: String?,
    appstackToken: AppstackToken?
) : BaseEvent(name, adjustToken, appstackToken) {

    fun withParams(
        param1: EventPair<P1>,
        param2: EventPair<P2>,
        param3: EventPair<P3>,
        param4: EventPair<P4>
    ): ParameterizedEvent {
        return ParameterizedEvent(this, listOf(param1, param2, param3, param4))
    }

    // Overload taking each parameter and its value separately
    fun withParamValues(
        param1: P1, value1: Any?,
        param2: P2, value2: Any?,
        param3: P3, value3: Any?,
        param4: P4, value4: Any?
    ): ParameterizedEvent {
        // Values may be null; each one is paired with its parameter through Kotlin's to.
        return ParameterizedEvent(
            this,
            listOf(
                param1 to value1,
                param2 to value2,
                param3 to value3,
                param4 to value4
            )
        )
    }

}
