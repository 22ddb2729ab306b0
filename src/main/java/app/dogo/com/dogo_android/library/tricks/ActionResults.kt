package app.dogo.com.dogo_android.library.tricks

/**
 * Navigation results that the library view model hands to its screen.
 */
sealed class ActionResults {
    /** The daily workout has just been unlocked for the dog [userId]; [unlockSource] tells where. */
    data class WorkoutUnlockedResult(val userId: String, val unlockSource: String) : ActionResults()
}
