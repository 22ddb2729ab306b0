// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): local sign-in kept in memory, no server.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.internal.IdTokenListener
import com.google.firebase.internal.InternalTokenResult
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set
    private var language: String? = null
    private val authStateListeners = CopyOnWriteArrayList<AuthStateListener>()
    private val idTokenListeners = CopyOnWriteArrayList<IdTokenListener>()

    val uid: String?
        get() = currentUser?.uid

    /** The listener hears the current state on the main thread right after registering (as Firebase posts it), then every sign-in change. */
    fun addAuthStateListener(listener: AuthStateListener) {
        authStateListeners.add(listener)
        android.os.Handler(android.os.Looper.getMainLooper()).post { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        authStateListeners.remove(listener)
    }

    /** The listener hears the current token at once, then every new token. */
    fun addIdTokenListener(listener: IdTokenListener) {
        idTokenListeners.add(listener)
        listener.onIdTokenChanged(InternalTokenResult(currentUser?.currentToken()))
    }

    /** Email/password accounts created on this device, by email. */
    private val emailAccounts = mutableMapOf<String, Pair<FirebaseUser, String>>()
    /** Users signed in through a provider or a custom token, by provider key or uid. */
    internal val knownUsers = mutableMapOf<String, FirebaseUser>()

    /** Claims the project's server gives a user (as the Admin SDK's setCustomUserClaims does), by uid; the user's ID token carries them. */
    private val customClaims = java.util.concurrent.ConcurrentHashMap<String, Map<String, Any>>()

    fun setCustomUserClaims(uid: String, claims: Map<String, Any>) {
        customClaims[uid] = claims
    }

    internal fun claimsOf(uid: String): Map<String, Any> = customClaims[uid].orEmpty()

    /** Addresses the server confirmed (as the Admin SDK's updateUser(...setEmailVerified(true)) does once a user opens the emailed link), by uid; a user's reload reads them. */
    private val confirmedEmails = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun setEmailVerified(uid: String, email: String) {
        confirmedEmails[uid] = email.lowercase()
    }

    internal fun confirmedEmailOf(uid: String): String? = confirmedEmails[uid]

    fun signInAnonymously(): Task<AuthResult> =
        Tasks.forResult(AuthResult(switchTo(FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""), anonymous = true))))

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (emailAccounts.containsKey(email.lowercase())) {
            return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use"))
        }
        if (password.length < 6) {
            return Tasks.forException(FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more"))
        }
        val user = FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""))
        val linked = user.linkWithCredential(EmailAuthProvider.getCredential(email, password))
        if (!linked.isSuccessful) return Tasks.forException(linked.exception!!)
        return Tasks.forResult(AuthResult(switchTo(user)))
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val (user, stored) = emailAccounts[email.lowercase()]
            ?: return Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record for this email"))
        if (stored != password) {
            return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid"))
        }
        return Tasks.forResult(AuthResult(switchTo(user)))
    }

    /** A custom token names its user: a JWT's uid/user_id/sub claim, or the token itself. */
    fun signInWithCustomToken(token: String): Task<AuthResult> {
        if (token.isBlank()) {
            return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token is empty"))
        }
        val uid = uidFromToken(token)
        return Tasks.forResult(AuthResult(switchTo(knownUsers.getOrPut(uid) { FirebaseUser(this, uid) })))
    }

    /**
     * Provider sign-in (Google, Facebook...). The stand-in has no provider to ask: it signs in the
     * device's local account for that provider, the same user on each call.
     */
    fun startActivityForSignInWithProvider(activity: Activity, provider: FederatedAuthProvider): Task<AuthResult> {
        val user = knownUsers.getOrPut(provider.providerId) {
            FirebaseUser(this, UUID.randomUUID().toString().replace("-", "")).also { it.linkProvider(provider.providerId) }
        }
        return Tasks.forResult(AuthResult(switchTo(user)))
    }

    /** Signs in the user a provider's credential belongs to: the device's local account for that provider. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        knownUsers[credential.provider]?.let { Tasks.forResult(AuthResult(switchTo(it))) }
            ?: Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "No user signs in with this credential"))

    fun signOut() {
        if (currentUser == null) return
        currentUser = null
        authStateListeners.forEach { it.onAuthStateChanged(this) }
        idTokenListeners.forEach { it.onIdTokenChanged(InternalTokenResult(null)) }
    }

    internal fun emailChanged(user: FirebaseUser, oldEmail: String?, email: String, password: String?) {
        val stored = oldEmail?.let { emailAccounts.remove(it.lowercase()) }?.second
        (password ?: stored)?.let { emailAccounts[email.lowercase()] = user to it }
    }

    internal fun emailTaken(email: String, by: FirebaseUser): Boolean =
        emailAccounts[email.lowercase()]?.first?.let { it !== by } ?: false

    internal fun passwordMatches(email: String?, password: String): Boolean =
        email != null && emailAccounts[email.lowercase()]?.second == password

    private fun switchTo(user: FirebaseUser): FirebaseUser {
        currentUser = user
        authStateListeners.forEach { it.onAuthStateChanged(this) }
        user.newToken()
        return user
    }

    private fun uidFromToken(token: String): String {
        val parts = token.split('.')
        if (parts.size == 3) {
            runCatching {
                val claims = org.json.JSONObject(String(java.util.Base64.getUrlDecoder().decode(parts[1].padEnd((parts[1].length + 3) / 4 * 4, '='))))
                for (key in listOf("uid", "user_id", "sub")) claims.optString(key).takeIf { it.isNotEmpty() }?.let { return it }
            }
        }
        return token
    }

    fun setLanguageCode(code: String) {
        language = code
    }

    internal fun tokenChanged(token: String) {
        idTokenListeners.forEach { it.onIdTokenChanged(InternalTokenResult(token)) }
    }

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
