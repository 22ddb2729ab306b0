// Stand-in for Firebase Auth's small types (firebase-auth, not served): UserInfo, AuthResult, GetTokenResult, credentials,
// provider and profile-change requests.
package com.google.firebase.auth

interface UserInfo {
    val providerId: String
    val displayName: String?
}

class AuthResult(val user: FirebaseUser?)

class GetTokenResult(val token: String?, val claims: Map<String, Any>)

abstract class AuthCredential(val provider: String)

internal class EmailAuthCredential(val email: String, val password: String) : AuthCredential("password")

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

/** A sign-in provider (google.com, facebook.com...) that Firebase runs in its own activity. */
abstract class FederatedAuthProvider(val providerId: String)

class OAuthProvider private constructor(providerId: String) : FederatedAuthProvider(providerId) {
    class Builder internal constructor(private val providerId: String) {
        fun build(): OAuthProvider = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}

class UserProfileChangeRequest private constructor(val displayName: String?) {
    class Builder {
        private var displayName: String? = null

        fun setDisplayName(name: String?): Builder = apply { displayName = name }

        fun build(): UserProfileChangeRequest = UserProfileChangeRequest(displayName)
    }
}
