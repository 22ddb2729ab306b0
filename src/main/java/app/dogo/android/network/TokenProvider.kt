/*
 * Caches an auth token for getToken. It asks the subclass's requestToken for a new token when
 * refresh is forced, when nothing is cached, or when the cached token has expired. A null or blank
 * result throws BlankTokenException.
 */
package app.dogo.android.network

abstract class TokenProvider {
    private var token: String? = null

    abstract fun requestToken(): String?

    private fun fetchToken(): String {
        val token = requestToken()
        if (token.isNullOrBlank()) {
            throw NetworkExceptions.BlankTokenException("Authorisation token was blank when calling backend api")
        }
        return token
    }

    // A token that cannot be decoded is treated as valid
    private fun isTokenValid(token: String): Boolean {
        return try {
            JwtDecoder.decode(token).isExpired == false
        } catch (e: Exception) {
            true
        }
    }

    fun getToken(forceRefresh: Boolean): String {
        var oldToken = token
        if (forceRefresh || oldToken.isNullOrBlank() || !isTokenValid(oldToken)) {
            oldToken = fetchToken()
            // The cache is updated only after fetchToken succeeds, so a throw keeps the previous
            // token.
            setToken(oldToken)
        }
        return oldToken
    }

    protected fun setToken(newToken: String) {
        this.token = newToken
    }
}
