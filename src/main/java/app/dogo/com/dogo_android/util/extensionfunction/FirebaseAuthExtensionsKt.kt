package app.dogo.com.dogo_android.util.extensionfunction

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

/**
 * Logged in means a user that signed in to an account: the anonymous user that the start signs in
 * does not count.
 */
fun FirebaseAuth.isUserLoggedIn(): Boolean = currentUser?.isAnonymous == false

/** The signed-in user's ID token; null when nobody is signed in. */
fun FirebaseAuth.fetchIdToken(forceRefresh: Boolean): Task<String?> =
    currentUser?.getIdToken(forceRefresh)?.continueWith { it.result?.token } ?: Tasks.forResult(null)
