package app.dogo.com.dogo_android.support

/**
 * Identity and push-token wiring for support.
 * Implementations sync these with the active support SDK.
 */
interface SupportSession {

    /**
     * Forward a push token to the support SDK so it can deliver messages.
     *
     * The factory's [DogoSupportFactory] auth listener launches a coroutine on
     * [kotlinx.coroutines.Dispatchers.IO] that awaits the token after login
     * and passes the result here.
     *
     * Suspends so the caller can sequence this after [loginUser].
     */
    suspend fun registerPushToken(token: String)

    /** Bind the support SDK to an authenticated session. */
    suspend fun loginUser(jwtToken: String, userId: String)

    /** Clear the support SDK session (e.g. on logout). */
    suspend fun logoutUser()
}
