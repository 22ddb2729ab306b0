/*
 * Starting definition for an event that has no typed parameters, from which typed variants and
 * finished payloads are derived. Each with* method returns a new object rather than changing this
 * one, so one template can be shared and reused. The count-based builders copy name, tokens and
 * pelvenoOnly into an EventWithNParams, whose type arguments fix which key classes its payload
 * builders accept. build and its aliases produce an EventPayload with no parameters. Token and
 * flag changes must be chained before a builder, because the typed variant copies them once.
 */
package app.dogo.shared.models.event

/**
 * This is the parameterless starting point. Set tokens and the pelveno flag here, because most
 * typed variants cannot change them later.
 */
class EventTemplate(
    name: String,
    adjustEventToken: String?,
    appstackToken: AppstackToken?,
    pelvenoOnly: Boolean = false
) : EventDefinition(name, adjustEventToken, appstackToken, pelvenoOnly) {
    
    /**
     * The param argument serves only to infer P1 and is not stored, so the later payload call must
     * pass the key again.
     */
    fun <P1 : EventParam> withParameter(param1: P1): EventWithOneParam<P1> {
        return EventWithOneParam<P1>(name, adjustEventToken, appstackToken, pelvenoOnly)
    }

    fun <P1 : EventParam, P2 : EventParam> withParameters2(param1: P1, param2: P2): EventWithTwoParams<P1, P2> {
        return EventWithTwoParams<P1, P2>(name, adjustEventToken, appstackToken, pelvenoOnly)
    }

    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam> withParameters3(param1: P1, param2: P2, param3: P3): EventWithThreeParams<P1, P2, P3> {
        return EventWithThreeParams<P1, P2, P3>(name, adjustEventToken, appstackToken, pelvenoOnly)
    }

    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam> withParameters4(
        param1: P1, param2: P2, param3: P3, param4: P4
    ): EventWithFourParams<P1, P2, P3, P4> {
        return EventWithFourParams<P1, P2, P3, P4>(name, adjustEventToken, appstackToken, pelvenoOnly)
    }

    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam, P5 : EventParam> withParameters5(
        param1: P1, param2: P2, param3: P3, param4: P4, param5: P5
    ): EventWithFiveParams<P1, P2, P3, P4, P5> {
        return EventWithFiveParams<P1, P2, P3, P4, P5>(name, adjustEventToken, appstackToken, pelvenoOnly)
    }

    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam, P5 : EventParam, P6 : EventParam, P7 : EventParam, P8 : EventParam> withParameters8(
        param1: P1, param2: P2, param3: P3, param4: P4, param5: P5, param6: P6, param7: P7, param8: P8
    ): EventWithEightParams<P1, P2, P3, P4, P5, P6, P7, P8> {
        return EventWithEightParams(name, adjustEventToken, appstackToken, pelvenoOnly)
    }

    /**
     * Returns a copy; none of these methods passes false, so the flag cannot be switched back off
     * through them.
     */
    fun withPelvenoOnly(): EventTemplate {
        return EventTemplate(name, adjustEventToken, appstackToken, pelvenoOnly = true)
    }

    /**
     * Passing null gives a template with no Adjust token; the name, Appstack token and flag carry
     * over.
     */
    fun withAdjustToken(token: String?): EventTemplate {
        return EventTemplate(name, token, appstackToken, pelvenoOnly)
    }

    /**
     * Only a non-null token is accepted, so an Appstack token cannot be cleared through this
     * method.
     */
    fun withAppstackToken(token: AppstackToken): EventTemplate {
        return EventTemplate(name, adjustEventToken, token, pelvenoOnly)
    }

    // Para eventos sem parâmetros - gera EventPayload com map vazio
    fun build(): EventPayload {
        // The payload keeps a reference to this template as its event.
        return EventPayload(this, emptyMap())
    }

    // The event catalogues call the builders above under these names as well.
    fun withoutParams(): EventPayload = build()

    /**
     * Each alias below forwards to a builder above, so changes to those builders apply here too.
     */
    fun withoutParameters(): EventPayload = build()

    fun toEvent(): EventPayload = build()

    fun <P1 : EventParam> withOneParam(param1: P1): EventWithOneParam<P1> = withParameter(param1)

    fun <P1 : EventParam, P2 : EventParam> withTwoParams(param1: P1, param2: P2): EventWithTwoParams<P1, P2> =
        withParameters2(param1, param2)

    fun <P1 : EventParam, P2 : EventParam> withTwoParameters(param1: P1, param2: P2): EventWithTwoParams<P1, P2> =
        withParameters2(param1, param2)

    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam> withThreeParams(param1: P1, param2: P2, param3: P3): EventWithThreeParams<P1, P2, P3> =
        withParameters3(param1, param2, param3)

    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam> withThreeParameters(param1: P1, param2: P2, param3: P3): EventWithThreeParams<P1, P2, P3> =
        withParameters3(param1, param2, param3)

    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam> withFourParams(
        param1: P1, param2: P2, param3: P3, param4: P4
    ): EventWithFourParams<P1, P2, P3, P4> = withParameters4(param1, param2, param3, param4)

    fun <P1 : EventParam, P2 : EventParam, P3 : EventParam, P4 : EventParam, P5 : EventParam> withFiveParameters(
        param1: P1, param2: P2, param3: P3, param4: P4, param5: P5
    ): EventWithFiveParams<P1, P2, P3, P4, P5> = withParameters5(param1, param2, param3, param4, param5)
}
