/*
 * Defines the partner auto-login events. The started and failed events use the shared definition
 * builder with fixed sets of three and two parameters. The succeeded event is its own subclass
 * that takes exactly one partner-type parameter.
 */
package events

import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.ErrorReasonParameter
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.EventPayload
import app.dogo.shared.models.event.FeatureParameter
import app.dogo.shared.models.event.PartnerTypeParameter

/**
 * Events of the partner auto-login flow (started, succeeded, failed).
 */
object PartnerLoginEvents {
    fun loginStarted() =
        EventDefinition.named("partner_login_started")
            .withParameters3(PartnerTypeParameter(), FeatureParameter(), ArticleParams())

    fun loginFailed() =
        EventDefinition.named("partner_login_failed")
            .withParameters2(PartnerTypeParameter(), ErrorReasonParameter())

    fun loginSucceeded() = LoginSucceeded()

    class LoginSucceeded : EventDefinition("partner_login_succeeded") {
        // Builds the payload from the single pair, so a succeeded event carries only the partner
        // type, with its value passed as given.
        fun withParameters(param: Pair<PartnerTypeParameter, Any?>): EventPayload =
            EventPayload(event = this, parameters = mapOf(param))
    }
}
