/*
 * Parses a JWT string and exposes only whether it has expired, checked with zero leeway.
 */
package app.dogo.android.network

import com.auth0.android.jwt.JWT

object JwtDecoder {
    fun decode(token: String): JwtClaims {
        val jwt = JWT(token)
        return JwtClaims(jwt)
    }

    data class JwtClaims(
        private val jwt: JWT,
    ) {
        val isExpired: Boolean
            get() = jwt.isExpired(0L)
    }
}
