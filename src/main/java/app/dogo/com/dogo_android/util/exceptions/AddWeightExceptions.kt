package app.dogo.com.dogo_android.util.exceptions

/**
 * Exceptions thrown when adding weight
 */
sealed class AddWeightExceptions : Exception() {
    /**
     * These carry no message, so callers tell the two cases apart by type only.
     */
    class InvalidWeightException : AddWeightExceptions()

    class InvalidDateException : AddWeightExceptions()
}
