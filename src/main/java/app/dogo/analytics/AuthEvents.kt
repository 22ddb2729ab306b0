/*
 * Declares the sign-in and sign-out analytics events. Only the login-success event carries
 * parameters, the screen and a type. It is also tied to the LOGIN appstack token through
 * withAppstackToken before its parameters are added.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AppstackToken
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.ScreenKey
import app.dogo.shared.models.event.TypeParam

object AuthEvents {
    // EVENT DEFINITIONS
    val authLoginSuccess =
        EventDefinition
            .createEvent("auth_login_success")
            .withAppstackToken(
                AppstackToken.LOGIN,
            ).withParameters2(ScreenKey(), TypeParam())

    val authLoginCancel = EventDefinition.createEvent("auth_login_cancel")

    val logoutCompleted = EventDefinition.createEvent("logout_completed")

    val logoutTapped = EventDefinition.createEvent("logout_tapped")
}
