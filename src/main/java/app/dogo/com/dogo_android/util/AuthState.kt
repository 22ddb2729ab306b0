/*
 * A closed set of authentication outcomes; each state exposes an exception, which is null only for
 * Authenticated, so callers can report any failure the same way.
 */
package app.dogo.com.dogo_android.util

sealed class AuthState {
    abstract val exception: Exception?

    object Authenticated : AuthState() {
        override val exception: Exception?
            get() = null
    }

    class InvalidCredentials : AuthState() {
        override val exception = RuntimeException("Invalid credentials, need to authenticate the user")
    }

    class CorruptedAuthData : AuthState() {
        override val exception = RuntimeException("Auth user data was lost or corrupted")
    }

    /**
     * Carries whatever failure cause the caller supplies.
     */
    class Failed(override val exception: Exception) : AuthState()
}
