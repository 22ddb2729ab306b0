// Stand-in for Firebase Auth's FirebaseUser (firebase-auth, not served): a local user whose ID tokens are unsigned JWTs.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.Base64

class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String) : UserInfo {
    override val providerId: String = "firebase"
    var email: String? = null
        private set
    override val displayName: String? = null
    val isEmailVerified: Boolean = false
    private val linkedProviders = mutableListOf<UserInfo>()
    private var token: String? = null
    private var expiresAtSeconds = 0L

    val providerData: List<UserInfo>
        get() = listOf<UserInfo>(this) + linkedProviders

    internal fun currentToken(): String? = token

    internal fun newToken(): String {
        val now = System.currentTimeMillis() / 1000
        expiresAtSeconds = now + 3600
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        val payload = JSONObject().put("sub", uid).put("user_id", uid).put("iat", now).put("exp", expiresAtSeconds)
        email?.let { payload.put("email", it) }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val newToken = listOf(header, payload).joinToString(".") { encoder.encodeToString(it.toString().toByteArray()) } + "."
        token = newToken
        auth.tokenChanged(newToken)
        return newToken
    }

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val current = token
        val valid = current != null && System.currentTimeMillis() / 1000 < expiresAtSeconds
        val result = if (forceRefresh || !valid) newToken() else current!!
        return Tasks.forResult(GetTokenResult(result, mapOf("user_id" to uid)))
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> {
        if (linkedProviders.any { it.providerId == credential.provider }) {
            return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_PROVIDER_ALREADY_LINKED", "Provider already linked"))
        }
        if (credential is EmailAuthCredential) {
            email = credential.email
        }
        linkedProviders.add(LinkedProvider(credential.provider, null))
        newToken()
        return Tasks.forResult(AuthResult(this))
    }

    fun reload(): Task<Void> = Tasks.forResult(null)

    private class LinkedProvider(override val providerId: String, override val displayName: String?) : UserInfo
}
