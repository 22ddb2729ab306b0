/*
 * Hands the support library the signed-in Firebase user's ID token through a callback. If no user
 * is signed in, or the token request fails, it passes null; a failure is also reported.
 */
package app.dogo.com.dogo_android.support.dogocx

import app.dogo.support.IdTokenProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import logging.ErrorReporter

class DogoCxAuthProvider(
    private val firebaseAuth: FirebaseAuth,
) : IdTokenProvider {
    override fun fetchIdToken(completion: (String?) -> Unit) {
        val currentUser = firebaseAuth.currentUser
        if (currentUser == null) {
            completion(null)
            return
        }
        // Passing false reuses the cached token unless it has expired. The completion runs later,
        // from the task listener, not on this call.
        currentUser.getIdToken(/* forceRefresh= */ false)
            .addOnCompleteListener { task -> completion(task.handleIdTokenTask()) }
    }

    private fun Task<GetTokenResult>.handleIdTokenTask(): String? {
        if (isSuccessful) {
            return result?.token
        }
        ErrorReporter.e(
            exception,
            "Failed to get a Firebase ID token for Dogo CX support",
        )
        return null
    }
}
