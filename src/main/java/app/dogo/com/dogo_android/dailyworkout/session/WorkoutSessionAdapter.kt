package app.dogo.com.dogo_android.dailyworkout.session

/**
 * Callbacks of the workout session screen's controls.
 */
object WorkoutSessionAdapter {
    interface Callback {
        /** The restart control was tapped: the session starts over. */
        fun onRestartClicked()
    }
}
