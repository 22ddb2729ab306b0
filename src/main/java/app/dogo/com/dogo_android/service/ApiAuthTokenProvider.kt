/*
 * Supplies ID tokens from AuthService to the network layer's AuthTokenProvider base class. The
 * listener registered in init hands every non-null token it receives to updateToken. getFreshToken
 * fetches on demand and turns a blank token into null. refreshTokens runs the same fetch inside a
 * coroutine and hands the token to updateToken instead of returning it.
 */
package app.dogo.com.dogo_android.service

import app.dogo.android.network.AuthTokenProvider
import com.google.firebase.internal.InternalTokenResult
import kotlinx.coroutines.runBlocking
import logging.Logger

class ApiAuthTokenProvider(private val authService: AuthService) : AuthTokenProvider() {
    companion object {
        private fun onTokenResult(
            provider: ApiAuthTokenProvider,
            tokenResults: InternalTokenResult,
        ) {
            val token = tokenResults.token
            // A result without a token is ignored, so updateToken only ever receives a token that
            // was actually issued.
            token?.let {
                Logger.debug("[ApiAuthTokenProvider] Token listener, Firebase Auth IdToken received")
                provider.updateToken(it)
            }
        }
    }

    init {
        authService.addIdTokenListener {
            onTokenResult(this, it)
        }
    }

    override fun getFreshToken(): String? {
        Logger.info("[ApiAuthTokenProvider] Getting a fresh Firebase Auth IdToken")
        // runBlocking holds the calling thread until the suspending getIdToken finishes, because
        // this override is not a suspend function.
        return runBlocking {
            authService.getIdToken()?.ifBlank { null }
        }
    }

    suspend fun refreshTokens() {
        Logger.info("[ApiAuthTokenProvider] Refreshing Firebase Auth IdToken")
        val token = authService.getIdToken()
        // Unlike getFreshToken, a blank token is passed on unchanged; with no signed-in user there is none.
        token?.let { this.updateToken(it) }
    }
}
