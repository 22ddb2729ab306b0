package app.dogo.com.dogo_android.support

/**
 * Logs the support SDK in with a JWT or a token, and logs it out.
 */
interface SupportAuthenticator {

    suspend fun loginWithToken(token: String)

    suspend fun loginWithJwt(
        jwtToken: String,
        userId: String,
    )

    suspend fun logout()
}
