package app.dogo.com.dogo_android.repository.interactor

import android.app.Activity
import android.content.Intent
import api.ApiService
import app.dogo.com.dogo_android.login_v2.LoginCredentials
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.AuthState
import app.dogo.externalmodel.model.requests.LoginLinkRequest
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.tasks.await

/**
 * Sign-in, sign-out and account changes of the signed-in user: Firebase Auth holds the session,
 * the backend holds the user and its dogs, which are fetched again after each sign-in.
 */
class AuthInteractor(
    private val firebaseAuth: FirebaseAuth,
    private val authService: AuthService,
    private val userRepository: UserRepository,
    private val preferenceService: PreferenceService,
    private val apiClient: ApiService,
) {

    /**
     * Facebook sign-in, or re-authentication of a Facebook user; it runs in the provider's own
     * activity and returns once its task has the session.
     */
    suspend fun signInWithFacebook(activity: Activity) {
        val reauthentication = authService.authProvider == FACEBOOK
        signInWithProvider(activity, FACEBOOK).await()
        if (!reauthentication) afterSignIn()
    }

    suspend fun signInWithGoogle(activity: Activity) {
        val reauthentication = authService.authProvider == GOOGLE
        signInWithProvider(activity, GOOGLE).await()
        if (!reauthentication) afterSignIn()
    }

    /**
     * Provider sign-in runs through Firebase's own activity (startActivityForSignInWithProvider),
     * whose task carries the result; no provider SDK waits for this activity result.
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /** Re-authenticates an email user before a sensitive change such as a new email. */
    suspend fun verifyPassword(password: String) {
        val user = firebaseAuth.currentUser ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No signed-in user")
        user.reauthenticate(EmailAuthProvider.getCredential(user.email.orEmpty(), password)).await()
    }

    /** Picks up the session of a finished provider re-authentication before the email changes. */
    suspend fun confirmEmail() {
        authService.reloadUser()
    }

    /** Sets the account's new email and sends the email that confirms it. */
    suspend fun updateEmail(email: String) {
        val user = firebaseAuth.currentUser ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No signed-in user")
        user.updateEmail(email).await()
        sendConfirmationEmail()
    }

    /**
     * Log-in with email and password, or registration when newAccountFlag is set: an anonymous
     * user keeps its data by linking the new account to it.
     */
    suspend fun loginWithEmail(credentials: LoginCredentials.EmailCredentials) {
        val current = firebaseAuth.currentUser
        if (credentials.newAccountFlag) {
            if (current != null && current.isAnonymous) {
                authService.linkCurrentUserWithCredential(credentials)
            } else {
                firebaseAuth.createUserWithEmailAndPassword(credentials.email, credentials.password).await()
            }
            credentials.name?.let { updateDisplayName(it) }
        } else {
            firebaseAuth.signInWithEmailAndPassword(credentials.email, credentials.password).await()
        }
        afterSignIn()
    }

    /** Sign-in with a custom token the backend issued (login by code, partner links). */
    suspend fun loginWithJwt(credentials: LoginCredentials.CustomToken) {
        firebaseAuth.signInWithCustomToken(credentials.jwtToken).await()
        afterSignIn()
    }

    /** A fresh anonymous session in place of the current one. */
    suspend fun loginAnonymously(clearSession: Boolean) {
        if (firebaseAuth.currentUser != null) signOut()
        if (clearSession) preferenceService.clearSession()
        firebaseAuth.signInAnonymously().await()
        afterSignIn()
    }

    /** The backend emails the signed-in user a link that confirms the address and logs in. */
    suspend fun sendConfirmationEmail() {
        apiClient.sendLoginEmail(LoginLinkRequest(authService.uid))
    }

    suspend fun sendVerificationEmail() = sendConfirmationEmail()

    suspend fun updateDisplayName(name: String) {
        val user = firebaseAuth.currentUser ?: return
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(name).build()).await()
    }

    /**
     * Authenticated when the session's token refreshes; a user deleted on the server gives
     * InvalidCredentials, a lost session that the preferences still call logged in
     * CorruptedAuthData.
     */
    suspend fun verifyUserIntegrity(): AuthState {
        val user = firebaseAuth.currentUser
            ?: return if (preferenceService.isLoggedIn) AuthState.CorruptedAuthData() else AuthState.Authenticated
        return try {
            user.getIdToken(true).await()
            AuthState.Authenticated
        } catch (e: FirebaseAuthInvalidUserException) {
            AuthState.InvalidCredentials()
        } catch (e: Exception) {
            AuthState.Failed(e)
        }
    }

    suspend fun signOut() {
        firebaseAuth.signOut()
        userRepository.clearLocalUser()
    }

    private fun signInWithProvider(activity: Activity, providerId: String) =
        OAuthProvider.newBuilder(providerId).build().let { provider ->
            val user = firebaseAuth.currentUser
            if (user != null && authService.authProvider == providerId) {
                user.startActivityForReauthenticateWithProvider(activity, provider)
            } else if (user != null && user.isAnonymous) {
                user.startActivityForLinkWithProvider(activity, provider).continueWithTask { link ->
                    // The provider's account already belongs to a member: sign that member in instead.
                    (link.exception as? FirebaseAuthUserCollisionException)?.updatedCredential?.let { firebaseAuth.signInWithCredential(it) } ?: link
                }
            } else {
                firebaseAuth.startActivityForSignInWithProvider(activity, provider)
            }
        }

    /** Fetches the signed-in user and records whether a dog still has to be created. */
    private suspend fun afterSignIn() {
        val user = apiClient.getUserApiModel()
        userRepository.clearLocalUser()
        userRepository.saveUser(user)
        preferenceService.noDogs = user.dogs.isEmpty()
        preferenceService.dogNamesBlank = user.dogs.values.all { it.name.isNullOrBlank() }
        preferenceService.setAuthDataInvalid(false)
    }

    private companion object {
        const val GOOGLE = "google.com"
        const val FACEBOOK = "facebook.com"
    }
}
