package app.dogo.com.dogo_android.feature.ads.trigger.domain

/**
 * Identifies a point where an ad may be triggered.
 *
 * @param action The analytics action string for this trigger.
 */
enum class AdTrigger(val action: String) {
    /**
     * Action strings are matched exactly by fromAction, so changing one stops config rules keyed
     * by the old string from matching.
     */
    TRICK_RATED("trick_rated"),
    FINISH_READING_TAPPED("finish_reading_tapped"),
    QUIZ_COMPLETED("quiz_completed"),
    WALK_FINISHED("walk_finished"),
    CALENDAR_EVENT_CREATED("calendar_event_created"),
    CALENDAR_EVENT_COMPLETED("calendar_event_completed");

    companion object {
        /** Finds the [AdTrigger] matching the given action string, or null. */
        fun fromAction(action: String?): AdTrigger? = entries.firstOrNull { it.action == action }
    }
}
