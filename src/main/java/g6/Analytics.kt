package g6

import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents

/** Screen events of the app's screens (see [ScreenEvent]), by the names the screen keys call. */
object Analytics {
    fun trickVideoScreenEvent() = ScreenEvent(AnalyticsEvents.trickVideoExample)
    fun subscriptionTierScreenEvent() = ScreenEvent(AnalyticsEvents.allSubscriptionPlans)
    fun recapCampaignScreenEvent() = ScreenEvent(AnalyticsEvents.wrapped)
    fun onboardingRenroDorScreen() = ScreenEvent(AnalyticsEvents.dogoOneYearJourney)

    object Tracker {
        fun userInformationScreen() = ScreenEvent(AnalyticsEvents.userInformation)
    }
}
