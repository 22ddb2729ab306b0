/*
 * Hands the signed-in Firebase user's ID token to the support library through a callback. The
 * callback gets null when nobody is signed in or the token request fails.
 */
package app.dogo.com.dogo_android.support.dogocx

import app.dogo.support.IdTokenProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import logging.AppLogger

class FirebaseIdTokenProvider(private val firebaseAuth: FirebaseAuth) : IdTokenProvider {

    override fun fetchIdToken(completion: (String?) -> Unit) {
        val currentUser = firebaseAuth.currentUser
        if (currentUser == null) {
            completion(null)
            return
        }

        // Passing false reuses the cached token unless it has expired, rather than forcing a
        // refresh.
        currentUser.getIdToken(false).addOnCompleteListener { task -> handleIdTokenResult(completion, task) }
    }

    private fun handleIdTokenResult(completion: (String?) -> Unit, task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            completion(task.result?.token)
        } else {
            AppLogger.e(task.exception, "Failed to get a Firebase ID token for Dogo CX support")
            completion(null)
        }
    }
}
