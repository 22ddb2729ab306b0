/*
 * Switches the app to a session from a custom JWT token, signing out and clearing any current
 * session first.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.login_v2.LoginCredentials
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService

class MasqueradeInteractor
constructor(
    private val authService: AuthService,
    private val authInteractor: AuthInteractor,
    private val preferenceService: PreferenceService
) {
    suspend fun logUserIn(jwtToken: String) {
        if (!authService.isSignedOut) {
            authInteractor.signOut()
            preferenceService.clearSession()
        }

        authInteractor.loginWithJwt(LoginCredentials.CustomToken(jwtToken))
        // Set only after loginWithJwt returns, so a throwing login leaves the flag unchanged.
        preferenceService.isLoggedIn = true
    }
}
