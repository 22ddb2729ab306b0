package analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.EventPayload

/**
 * Screen view events of screens that log their own view, under the event names of
 * app.dogo.analytics.AnalyticsEvents.
 */
object AnalyticsScreens {
    class Screen(name: String) {
        private val event = EventDefinition.create(name)

        fun viewEvent(): EventPayload = event.build()
    }

    val quizTheoryScreen = Screen(app.dogo.analytics.AnalyticsEvents.videoTheory.name)
}
