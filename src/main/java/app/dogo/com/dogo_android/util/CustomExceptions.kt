/*
 * A sealed exception family whose only subtype, DataNotFound, passes its message to Exception.
 */
package app.dogo.com.dogo_android.util

sealed class CustomExceptions(message: String) : Exception(message) {
    class DataNotFound(message: String) : CustomExceptions(message)
}
