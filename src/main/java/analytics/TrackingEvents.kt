package analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.StreakCount

/**
 * Events tracked by the calendar entry interactor when a saved entry changes the dog's care streak.
 */
object TrackingEvents {
    val streakChanged =
        EventDefinition
            .createEvent("streak_changed")
            .withParameter(StreakCount())
}
