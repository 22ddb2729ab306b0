/*
 * Checks at app start whether a Firebase user exists and signs in anonymously if not, then posts
 * Proceed or Failed to events. prepareAuthUser runs the check in viewModelScope inside
 * NetworkGate.runIfOnline, timed by a performance trace. Any exception thrown from the coroutine
 * goes to its handler, which posts Failed. isUserKnown answers from the current user or waits up
 * to five seconds for the first auth state callback.
 */
package app.dogo.com.dogo_android.splashscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.service.NetworkGate
import app.dogo.com.dogo_android.util.extensionfunction.isNonRetryable
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.perf.FirebasePerformance
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import livedata.Event
import logging.ErrorReporter

class SplashViewModel(
    private val firebaseAuth: FirebaseAuth,
    private val firebasePerformance: FirebasePerformance,
    private val connectivityGuard: NetworkGate,
) : ViewModel() {
    sealed interface SplashEvent {
        object Proceed : SplashEvent
        object Failed : SplashEvent
    }

    val events = Event<SplashEvent>()

    fun prepareAuthUser() {
        val handler =
            CoroutineExceptionHandler { _, exception ->
                if (!exception.isNonRetryable()) {
                    ErrorReporter.report(exception)
                }
                events.value = SplashEvent.Failed
            }
        viewModelScope.launch(handler) {
            val trace = firebasePerformance.newTrace("splashscreen_start_up_login_check").apply { start() }
            try {
                connectivityGuard.runIfOnline {
                    if (!isUserKnown()) {
                        firebaseAuth.signInAnonymously().await()
                    }
                    events.value = SplashEvent.Proceed
                }
                trace.stop()
            } catch (e: Exception) {
                // The trace is stopped on the failure path too, then the exception is rethrown so
                // the handler posts Failed.
                trace.stop()
                throw e
            }
        }
    }

    private suspend fun isUserKnown(): Boolean =
        if (firebaseAuth.currentUser != null) {
            true
        } else {
            try {
                // Wait for the first auth state callback, giving up after five seconds.
                withTimeout(5000L) {
                    suspendCancellableCoroutine<Boolean> { cont ->
                        val listener =
                            object : FirebaseAuth.AuthStateListener {
                                override fun onAuthStateChanged(authObject: FirebaseAuth) {
                                    // Removing the listener on its first callback makes it fire
                                    // once; the isActive check skips resuming after the timeout
                                    // has cancelled the wait.
                                    firebaseAuth.removeAuthStateListener(this)
                                    if (!cont.isActive) return
                                    cont.resume(authObject.currentUser != null)
                                }
                            }
                        firebaseAuth.addAuthStateListener(listener)
                        // If the timeout fires before any callback, this removes the
                        // still-registered listener.
                        cont.invokeOnCancellation { firebaseAuth.removeAuthStateListener(listener) }
                    }
                }
            } catch (e: Exception) {
                // A timeout lands here as well and counts as no user, so the caller signs in
                // anonymously.
                ErrorReporter.report(e)
                false
            }
        }
}
