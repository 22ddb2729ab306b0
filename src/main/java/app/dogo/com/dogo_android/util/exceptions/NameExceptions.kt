package app.dogo.com.dogo_android.util.exceptions

/**
 * Exceptions we throws for invalid names
 */
sealed class NameExceptions : Exception() {
    /**
     * No message is attached, so callers distinguish too short from too long by type.
     */
    class TooShort : NameExceptions()

    class TooLong : NameExceptions()
}
