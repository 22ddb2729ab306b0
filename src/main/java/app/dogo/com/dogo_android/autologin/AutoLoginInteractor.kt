/*
 * Exchanges a partner login code for a custom token, signs the user in, records dog-related flags
 * in preferences, then chooses which partner pop-up the repository holds. loginUser runs these
 * steps in a fixed order, and each later step relies on the sign-in done earlier. Only failures
 * from token verification are turned into AutoLoginError; errors from later calls pass through
 * unchanged. resendLoginToken sends the same code back to the API for a new token.
 */
package app.dogo.com.dogo_android.autologin

import api.ApiService
import app.dogo.com.dogo_android.login_v2.LoginCredentials
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.repository.local.AutoLoginRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.externalmodel.model.requests.LoginTokenResendRequest
import app.dogo.externalmodel.model.requests.LoginTokenVerifyRequest

class AutoLoginInteractor(
    private val autoLoginRepository: AutoLoginRepository,
    private val authInteractor: AuthInteractor,
    private val userLocalCacheService: UserLocalCacheService,
    private val preferenceService: PreferenceService,
    private val authService: AuthService,
    private val dogoApiClient: ApiService
) {

    /**
     * EMBARK clears the repository when the plan is already unlocked and sets the Embark pop-up
     * otherwise; GENERIC always sets the generic pop-up.
     */
    private fun applyPartnerType(partnerType: AutoLoginSource) {
        when (partnerType) {
            AutoLoginSource.EMBARK -> {
                if (preferenceService.isEmbarkUnlocked) {
                    autoLoginRepository.reset()
                } else {
                    autoLoginRepository.setPopUp(AutoLoginDestination.EmbarkDestination)
                }
            }

            AutoLoginSource.GENERIC -> {
                autoLoginRepository.setPopUp(AutoLoginDestination.GenericDestination)
            }
        }
    }

    @Throws(AutoLoginError::class)
    suspend fun loginUser(code: String, partnerType: AutoLoginSource): AutoLoginResult {
        // An already signed-in user skips verification and flag updates; the repository is reset
        // and no pop-up is set.
        if (authService.isAuthenticated) {
            autoLoginRepository.reset()
            return AutoLoginResult(partnerType)
        }

        // Any failure while verifying the login token is reported as an AutoLoginError
        val customToken = try {
            dogoApiClient.verifyLoginToken(LoginTokenVerifyRequest(code)).customToken
        } catch (e: Throwable) {
            throw e.toAutoLoginError()
        }

        // Sign-in must come before the auth record and cached user are read below.
        authInteractor.loginWithJwt(LoginCredentials.CustomToken(customToken))
        val record = authService.getUserAuthRecord()
        // A missing auth record counts as unconfirmed, so the email is sent.
        if (record == null || !record.isEmailConfirmed) {
            authInteractor.sendConfirmationEmail()
        }

        val dogs = userLocalCacheService.fetchUser().dogs.values

        if (partnerType != AutoLoginSource.EMBARK) {
            // all() is true on an empty map, so no dogs gives dogNamesBlank and noDogs both true;
            // dogs named "Rex" and "" give false.
            preferenceService.dogNamesBlank = dogs.all { it.name.isNullOrBlank() }
            preferenceService.noDogs = dogs.isEmpty()

        } else {
            // Only the first dog flagged isEmbark is synced; with none, nothing is synced.
            val embarkDog = dogs.firstOrNull { it.isEmbark }

            if (embarkDog != null) {
                userLocalCacheService.syncEmbarkDog(authService.uid, embarkDog.id)
            }

            // On the Embark path the blank-names flag is forced true whatever the dogs are called.
            preferenceService.dogNamesBlank = true
            preferenceService.noDogs = dogs.isEmpty()
        }

        // Runs after the flags are written, and only for a fresh sign-in.
        applyPartnerType(partnerType)

        return AutoLoginResult(partnerType)
    }

    /**
     * Errors here are not mapped to AutoLoginError.
     */
    suspend fun resendLoginToken(code: String) {
        dogoApiClient.resendLoginToken(LoginTokenResendRequest(code))
    }

    /**
     * Carries only the source passed in, on both return paths.
     */
    data class AutoLoginResult(
        val partnerType: AutoLoginSource,
    )
}
