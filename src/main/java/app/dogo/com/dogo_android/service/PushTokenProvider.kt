/*
 * Holds the latest FCM token in a state flow seeded from preferences. The flow is refreshed once
 * from FirebaseMessaging at construction, and updated whenever storeToken is called. Callers can
 * read token, observe tokenObservable, or suspend in awaitToken until a token exists.
 */
package app.dogo.com.dogo_android.service

import logging.ErrorReporter
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

class PushTokenProvider(
    private val firebaseMessaging: FirebaseMessaging,
    private val preferenceService: PreferenceService,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    companion object {
        private val DEFAULT_TIMEOUT = 10.seconds
    }

    /**
     * The flow starts with the saved token, so token can be non-null before the first refresh
     * finishes.
     */
    private val tokenState: MutableStateFlow<String?> = MutableStateFlow(preferenceService.loadPushToken())
    private val tokenFlow: StateFlow<String?> = tokenState.asStateFlow()

    init {
        // Runs in the supplied scope, so construction never blocks on the network.
        scope.launch {
            refresh()
        }
    }

    // Waits for the first non-null token; if none arrives in time, fetches it directly.
    suspend fun awaitToken(timeout: Duration = DEFAULT_TIMEOUT): String? = withTimeoutOrNull(timeout) {
        // With a saved token this returns at once. Otherwise, after the 10-second default passes
        // with no token, it falls back to a direct refresh, which can still return null.
        tokenFlow.filterNotNull().first()
    } ?: refresh()

    val token: String?
        get() = tokenState.value

    val tokenObservable: StateFlow<String?>
        get() = tokenFlow

    suspend fun refresh(): String? {
        // On failure the error is reported and the previous token, stale or null, is returned
        // instead.
        runCatching {
            firebaseMessaging
                .getToken()
                .await()
        }.onSuccess {
            storeToken(it)
        }.onFailure {
            ErrorReporter.report(it, "[PushTokenProvider] Failed to read the FCM token")
        }

        return token
    }

    fun storeToken(token: String) {
        // The token is persisted before it is published, so observers only see values already
        // saved.
        preferenceService.savePushToken(token)
        tokenState.value = token
    }
}
