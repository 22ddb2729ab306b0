/*
 * Declares daily workout analytics events, none with parameters. The three public ones end in
 * build(), while the three private ones, for exploring tricks and the memory workout screens, stop
 * at createEvent.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition

object DailyWorkoutEvents {
    // EVENT DEFINITIONS
    val dailyWorkoutCompleted =
        EventDefinition
            .createEvent("daily_workout_completed")
            .build()

    val dailyWorkoutInfoTapped =
        EventDefinition
            .createEvent("daily_workout_info_tapped")
            .build()

    val dailyWorkoutStartSessionTapped =
        EventDefinition
            .createEvent("daily_workout_start_session_tapped")
            .build()

    private val dailyWorkoutExploreTricksTapped =
        EventDefinition
            .createEvent("daily_workout_explore_tricks_tapped")

    private val viewMemoryWorkoutUnlocked =
        EventDefinition
            .createEvent("view_memory_workout_unlocked")

    private val viewMemoryWorkoutOverview =
        EventDefinition
            .createEvent("view_memory_workout_overview")
}
