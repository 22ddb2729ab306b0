/*
 * Wraps a FirebaseAuth instance to answer questions about the signed-in user and to run the few
 * suspend auth calls the app needs. Most properties read firebaseAuth.currentUser again on every
 * access, so they follow sign-in and sign-out without state of their own. The one shared state is
 * claimsCache, keyed by uid. getClaims fills it through setupClaims, while isAdmin only reads it,
 * so isAdmin depends on getClaims having run for the current uid.
 */
package app.dogo.com.dogo_android.service

import android.util.Patterns

import app.dogo.com.dogo_android.login_v2.LoginCredentials
import app.dogo.com.dogo_android.repository.domain.UserAuthRecord
import app.dogo.com.dogo_android.repository.domain.toUserAuthRecord
import app.dogo.com.dogo_android.util.TimedCache
import app.dogo.com.dogo_android.util.extensionfunction.fetchIdToken
import app.dogo.com.dogo_android.util.extensionfunction.isUserLoggedIn

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.UserInfo
import com.google.firebase.auth.internal.IdTokenListener

import kotlinx.coroutines.tasks.await
import timber.log.Timber

class AuthService(private val firebaseAuth: FirebaseAuth) {

    private val claimsCache = TimedCache<Map<String, Any>>(-1L)

    /**
     * Passes true to getIdToken, which forces a token refresh. With no user or no result it caches
     * and returns an empty map, stored under whatever uid is current at that moment.
     */
    private suspend fun setupClaims(): Map<String, Any> {
        val tokenResult: GetTokenResult? = firebaseAuth.currentUser?.getIdToken(true)?.await()
        val claims = tokenResult?.claims ?: emptyMap()
        claimsCache.set(uid, 0L, claims)
        return claims
    }

    fun addAuthStateListener(listener: FirebaseAuth.AuthStateListener) {
        firebaseAuth.addAuthStateListener(listener)
    }

    fun addIdTokenListener(listener: IdTokenListener) {
        firebaseAuth.addIdTokenListener(listener)
    }

    val isAuthenticated: Boolean
        get() = firebaseAuth.isUserLoggedIn()

    // Call forms of the properties that Kotlin callers use
    @JvmName("isAuthenticatedCall") fun isAuthenticated(): Boolean = isAuthenticated
    fun isUserLoggedIn(): Boolean = isAuthenticated
    /**
     * Each JvmName keeps the function's JVM signature apart from the getter that the same-named
     * property generates. isUserLoggedIn and authRecord need none, since no property getter shares
     * their names.
     */
    @JvmName("getAuthProviderCall") fun getAuthProvider(): String? = authProvider
    @JvmName("getUidCall") fun getUid(): String = uid
    @JvmName("getEmailCall") fun getEmail(): String? = email
    @JvmName("getUserAuthRecordCall") fun getUserAuthRecord(): UserAuthRecord? = userAuthRecord
    fun authRecord(): UserAuthRecord? = userAuthRecord
    @JvmName("isAdminCall") fun isAdmin(): Boolean = isAdmin
    /** The uid stands for the user's token here, as in WalkInteractor; blank when nobody is signed in. */
    fun getAuthToken(): String = uid

    val authProvider: String?
        get() {
            // Yields null without logging when nobody is signed in. Otherwise it folds the
            // provider list from left to right.
            return this.isAuthenticated.takeIf { it }?.let {
                val providerData = firebaseAuth.currentUser?.providerData

                // Skips the generic "firebase" entry and keeps an earlier provider over "password"
                providerData?.fold(
                    initial = null,
                    operation = { accountData: String?, userInfo: UserInfo ->

                        val allReadProviders =
                            userInfo.providerId == "firebase"
                        val couldBlinkedAccount =
                            userInfo.providerId == "password" && accountData != null
                        return@fold when {
                            // For example, [firebase, google.com, password] goes null, then
                            // google.com, and the password entry keeps google.com. [firebase,
                            // password] ends as password.
                            allReadProviders || couldBlinkedAccount -> accountData
                            else -> userInfo.providerId
                        }
                    }
                ).apply {
                    // A null result is only logged, not thrown, and apply still returns it
                    // unchanged.
                    if (this == null) {
                        Timber.e(
                            IllegalStateException("Failed to detect auth provider, available providers = ${providerData?.map { it.providerId }}")
                        )
                    }
                }
            }
        }

    suspend fun getClaims(): Map<String, Any> {
        // Returns the cached map for the current uid when getIdValid yields one; otherwise it
        // fetches fresh claims over the network.
        return claimsCache.getIfValid(uid, 0L) ?: setupClaims()
    }

    val uid: String
        get() = firebaseAuth.uid ?: ""

    val email
        get() = firebaseAuth.currentUser?.email

    val userAuthRecord: UserAuthRecord?
        get() = firebaseAuth.currentUser?.toUserAuthRecord()

    val isSignedOut: Boolean
        get() = this.firebaseAuth.currentUser == null

    /**
     * Reads only the cache and never fetches, so it stays false until getClaims has stored a map
     * whose role entry equals admin.
     */
    val isAdmin: Boolean
        get() = claimsCache.getIfValid(uid, 0L)?.get("role") == "admin"

    /**
     * Also false when signed out, because a null record makes displayName null.
     */
    val hasDisplayName: Boolean
        get() = !userAuthRecord?.displayName.isNullOrBlank()

    /**
     * Requires a signed-in user; with none, the !! throws NullPointerException before any Firebase
     * call.
     */
    suspend fun linkCurrentUserWithCredential(credential: LoginCredentials.CredentialsProvider): AuthResult {
        return firebaseAuth.currentUser!!.linkWithCredential(credential.getCredential()).await()
    }

    suspend fun getIdToken(): String? {
        return firebaseAuth.fetchIdToken(true).await()
    }

    suspend fun reloadUser() {
        if (this.isAuthenticated) {
            firebaseAuth.currentUser!!.reload().await()
        }
    }

    fun setLanguageCode(code: String) {
        firebaseAuth.setLanguageCode(code)
    }

    companion object {
        fun String?.orSpace(): String {
            // Null and empty both become one space: "" gives " ", "ab" stays "ab", and a blank "
            // " passes through unchanged.
            return if (this == null || this.isEmpty()) {
                " "
            } else {
                this
            }
        }

        fun isValidEmail(email: String): Boolean {
            // matches() requires the whole string to fit the pattern, so a trailing space makes it
            // fail.
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }
}
