/*
 * Builds events fluently. create starts from a name with no tokens, and withToken and
 * withAppstackToken return copies that carry them. The oneParam to fourParams methods hand the
 * name and both tokens to a One- to FourParamEvent, whose type arguments limit what its withParams
 * accepts. noParams wraps the builder itself as a ParameterizedEvent.
 */
package app.dogo.shared.models.event

// Fluent parameterized event builder
open class EventBuilder internal constructor(
    name: String,
    adjustToken: String?,
    appstackToken: AppstackToken?
) : BaseEvent(name, adjustToken, appstackToken) {

    /**
     * param1 is never read; it only lets the compiler infer P1, so the returned event accepts
     * EventPair<P1>.
     */
    fun <P1 : EventParam> oneParam(param1: P1): OneParamEvent<P1> {
        return OneParamEvent(name, adjustEventToken, appstackToken)
    }

    fun <P1 : EventParam, P2 : EventParam> twoParams(
        param1: P1,
        param2: P2
    ): TwoParamEvent<P1, P2> {
        return TwoParamEvent(name, adjustEventToken, appstackToken)
    }

    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam> threeParams(
        param1: P1,
        param2: P2,
        param3: P3
    ): ThreeParamEvent<P1, P2, P3> {
        return ThreeParamEvent(name, adjustEventToken, appstackToken)
    }

    /**
     * As with oneParam, the four arguments only fix P1 to P4 by inference and are not stored.
     */
    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam> fourParams(
        param1: P1,
        param2: P2,
        param3: P3,
        param4: P4
    ): FourParamEvent<P1, P2, P3, P4> {
        return FourParamEvent(name, adjustEventToken, appstackToken)
    }

    // Returns new EventBuilder, doesn't modify state
    // Can be chained: .withToken(adjust).withAppstackToken(appstack)
    fun withToken(token: String?): EventBuilder {
        // Passing null drops any adjust token already set; the Appstack token carries over
        // unchanged.
        return EventBuilder(name, token, appstackToken)
    }

    // Returns new EventBuilder, doesn't modify state
    // Can be chained: .withToken(adjust).withAppstackToken(appstack)
    fun withAppstackToken(token: AppstackToken): EventBuilder {
        return EventBuilder(name, adjustEventToken, token)
    }


    /**
     * Creates a one-parameter event carrying the given parameter value.
     */

    fun <P1 : EventParam> withParams(param1: EventPair<P1>): ParameterizedEvent {
        // Goes through a temporary OneParamEvent, so the result equals
        // oneParam(...).withParams(param1) on this builder.
        return OneParamEvent<P1>(name, adjustEventToken, appstackToken).withParams(param1)
    }


    fun noParams(): ParameterizedEvent {
        // The builder itself, with its name and tokens, serves as the event, paired with an empty
        // parameter list.
        return ParameterizedEvent(this@EventBuilder, emptyList())
    }

    /** The name the screen keys give [noParams]. */
    fun toParameterizedEvent(): ParameterizedEvent = noParams()

    companion object {

        fun create(name: String): EventBuilder {
            // Both tokens start null until withToken or withAppstackToken supplies them.
            return EventBuilder(name, null, null)
        }

    }
}
