// Stand-in for Firebase Auth's FirebaseUser (firebase-auth, not served): a local user whose ID tokens are unsigned JWTs.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.Base64

class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String, private val anonymous: Boolean = false) : UserInfo {
    override val providerId: String = "firebase"
    var email: String? = null
        private set
    override var displayName: String? = null
        private set
    var isEmailVerified: Boolean = false
        private set
    private val linkedProviders = mutableListOf<UserInfo>()
    private var token: String? = null
    private var expiresAtSeconds = 0L

    /** A user made by anonymous sign-in is anonymous until a credential is linked to it. */
    val isAnonymous: Boolean
        get() = anonymous && linkedProviders.isEmpty()

    val providerData: List<UserInfo>
        get() = listOf<UserInfo>(this) + linkedProviders

    internal fun currentToken(): String? = token

    /**
     * Tokens in this stub are unsigned (alg none) and made on the device, so no server check
     * accepts them; Firebase's ID tokens are signed by its servers.
     */
    internal fun newToken(): String {
        val now = System.currentTimeMillis() / 1000
        expiresAtSeconds = now + 3600
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        val payload = JSONObject().put("sub", uid).put("user_id", uid).put("iat", now).put("exp", expiresAtSeconds)
        email?.let { payload.put("email", it) }
        displayName?.let { payload.put("name", it) }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val newToken = listOf(header, payload).joinToString(".") { encoder.encodeToString(it.toString().toByteArray()) } + "."
        token = newToken
        auth.tokenChanged(newToken)
        return newToken
    }

    /**
     * The result's claims hold only server-set custom claims and user_id, without the token's sub,
     * iat and exp, while Firebase's result gives every claim in the token.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val current = token
        val valid = current != null && System.currentTimeMillis() / 1000 < expiresAtSeconds
        val result = if (forceRefresh || !valid) newToken() else current!!
        return Tasks.forResult(GetTokenResult(result, auth.claimsOf(uid) + ("user_id" to uid)))
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> {
        if (linkedProviders.any { it.providerId == credential.provider }) {
            return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_PROVIDER_ALREADY_LINKED", "Provider already linked"))
        }
        if (credential is EmailAuthCredential) {
            if (auth.emailTaken(credential.email, this)) {
                return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use"))
            }
            auth.emailChanged(this, email, credential.email, credential.password)
            email = credential.email
        }
        linkedProviders.add(LinkedProvider(credential.provider, null))
        newToken()
        return Tasks.forResult(AuthResult(this))
    }

    internal fun linkProvider(providerId: String) {
        linkedProviders.add(LinkedProvider(providerId, null))
    }

    /** Re-authentication checks the credential against this user's own sign-in. */
    fun reauthenticate(credential: AuthCredential): Task<Void> {
        val valid = when (credential) {
            is EmailAuthCredential -> credential.email.equals(email, ignoreCase = true) && auth.passwordMatches(email, credential.password)
            else -> linkedProviders.any { it.providerId == credential.provider }
        }
        return if (valid) Tasks.forResult(null)
        else Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The credential is invalid"))
    }

    fun startActivityForReauthenticateWithProvider(activity: Activity, provider: FederatedAuthProvider): Task<AuthResult> =
        if (linkedProviders.any { it.providerId == provider.providerId }) Tasks.forResult(AuthResult(this))
        else Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH", "The user is not linked to ${provider.providerId}"))

    /** Links the device's local account for the provider to this user, which keeps its uid; an account that signs in another user is in use. */
    fun startActivityForLinkWithProvider(activity: Activity, provider: FederatedAuthProvider): Task<AuthResult> {
        val credential = object : AuthCredential(provider.providerId) {}
        if (auth.knownUsers[provider.providerId].let { it != null && it !== this }) {
            return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "The credential is already linked to another user", credential))
        }
        return linkWithCredential(credential).also { if (it.isSuccessful) auth.knownUsers[provider.providerId] = this }
    }

    /** The new address keeps the user's password and waits for its confirmation. */
    fun updateEmail(newEmail: String): Task<Void> {
        if (auth.emailTaken(newEmail, this)) {
            return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use"))
        }
        auth.emailChanged(this, email, newEmail, null)
        email = newEmail
        isEmailVerified = false
        newToken()
        return Tasks.forResult(null)
    }

    /**
     * A null name keeps the old one in this stub, while Firebase removes the display name when
     * setDisplayName(null) was called.
     */
    fun updateProfile(request: UserProfileChangeRequest): Task<Void> {
        request.displayName?.let { displayName = it; newToken() }
        return Tasks.forResult(null)
    }

    /** Reads the server's record: the current address is verified once the server confirmed that very address. */
    fun reload(): Task<Void> {
        isEmailVerified = email != null && auth.confirmedEmailOf(uid) == email!!.lowercase()
        return Tasks.forResult(null)
    }

    private class LinkedProvider(override val providerId: String, override val displayName: String?) : UserInfo
}
