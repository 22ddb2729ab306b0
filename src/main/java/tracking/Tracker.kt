package tracking

import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents

/** Screen events of the email screens (see [ScreenEvent]), by the names the screen keys call. */
object Tracker {
    fun emailChangeScreen() = ScreenEvent(AnalyticsEvents.changeEmail)
    fun emailConfirmationFailedScreen() = ScreenEvent(AnalyticsEvents.emailConfirmationFailed)
    fun emailConfirmationLandingScreen() = ScreenEvent(AnalyticsEvents.emailConfirmationLanding)
    fun emailConfirmationSuccessScreen() = ScreenEvent(AnalyticsEvents.emailConfirmationSuccess)
}
