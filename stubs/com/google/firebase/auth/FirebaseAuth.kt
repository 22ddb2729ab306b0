// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): local sign-in kept in memory, no server.
package com.google.firebase.auth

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

    /** The listener hears the current state at once, then every sign-in change. */
    fun addAuthStateListener(listener: AuthStateListener) {
        authStateListeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        authStateListeners.remove(listener)
    }

    /** The listener hears the current token at once, then every new token. */
    fun addIdTokenListener(listener: IdTokenListener) {
        idTokenListeners.add(listener)
        listener.onIdTokenChanged(InternalTokenResult(currentUser?.currentToken()))
    }

    fun signInAnonymously(): Task<AuthResult> {
        val user = FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""))
        currentUser = user
        authStateListeners.forEach { it.onAuthStateChanged(this) }
        user.newToken()
        return Tasks.forResult(AuthResult(user))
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
