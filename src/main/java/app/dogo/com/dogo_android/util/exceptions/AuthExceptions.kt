/*
 * Two auth exceptions with no message: one for an empty email, one for a bad format.
 */
package app.dogo.com.dogo_android.util.exceptions

/**
 * Exceptions thrown by Auth
 */
sealed class AuthExceptions : Exception() {
    class EmptyEmailException : AuthExceptions()

    class EmailFormatException : AuthExceptions()
}
