// Stand-in for Firebase Auth's small types (firebase-auth, not served): UserInfo, AuthResult, GetTokenResult, credentials.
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
