package app.dogo.com.dogo_android.library.tricks

import app.dogo.com.dogo_android.tricks.items.TrickItem

/**
 * The trick part of the library lists: a trick opens its details, and the daily workout card
 * opens its info or starts the workout.
 */
interface TrickCategorySelector {

    interface TrickCategoryListener {
        fun openTrick(trick: TrickItem)

        fun openDailyWorkoutInfo() {}

        fun onDailyWorkoutStarted() {}
    }
}
