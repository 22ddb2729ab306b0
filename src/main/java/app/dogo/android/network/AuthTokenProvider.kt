package app.dogo.android.network

/**
 * Supplies the backend's bearer token: a fresh one is asked for with [getFreshToken], and a token
 * pushed by the sign-in service is cached with [updateToken].
 */
abstract class AuthTokenProvider : TokenProvider() {

    abstract fun getFreshToken(): String?

    override fun requestToken(): String? = getFreshToken()

    fun updateToken(token: String) {
        setToken(token)
    }
}
