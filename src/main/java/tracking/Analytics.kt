/*
 * Builds ScreenEvent values for screens, each from one AnalyticsEvents key. Nested objects group
 * events by caller. q() and W0() hand back RedeemCode and Subscription, and Tracker.dogCreation()
 * hands back DogCreation, so callers chain through these objects to reach an event.
 */
package tracking

import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents

/** Screen events of the app's screens (see [ScreenEvent]), by the names the screen keys call. */
object Analytics {
    /**
     * A get() property, not a stored val, so every read builds a new ScreenEvent.
     */
    val trickListOpen get() = ScreenEvent(AnalyticsEvents.libraryTricks)

    fun trickTransitionScreen() = ScreenEvent(AnalyticsEvents.trainingTrick)
    fun inviteUserInformationScreenEvent() = ScreenEvent(AnalyticsEvents.userInformation)
    fun articleListScreen() = ScreenEvent(AnalyticsEvents.libraryArticles)
    fun appCourseView() = ScreenEvent(AnalyticsEvents.course)

    /** The redeem code dialog. */
    fun q() = RedeemCode

    /** The subscription screen. */
    fun W0() = Subscription

    object RedeemCode {
        /**
         * Returns the event already turned into tracking parameters, not the ScreenEvent itself.
         */
        fun l() = ScreenEvent(AnalyticsEvents.redeemCodeDialog).toTrackingParameters()
    }

    object Subscription {
        /**
         * The given (EventParam, value) pairs are spread into withParameters. A call with no pairs
         * passes it an empty vararg.
         */
        fun e(vararg params: Pair<app.dogo.shared.models.event.EventParam, Any?>) =
            ScreenEvent(AnalyticsEvents.subscription).withParameters(*params)
    }

    object Tracker {
        fun surveyContentScreenEvent() = ScreenEvent(AnalyticsEvents.onboardingSurvey)
        fun onboardingSubscriptionTransition() = ScreenEvent(AnalyticsEvents.onboarding)
        fun dogCreation() = DogCreation
    }

    object DogCreation {
        fun reminderScreen() = ScreenEvent(AnalyticsEvents.dailyReminderScreen).toTrackingParameters()
    }
}
