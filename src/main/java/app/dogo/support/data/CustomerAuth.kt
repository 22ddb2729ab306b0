package app.dogo.support.data

import app.dogo.support.DogoSupportCustomer
import app.dogo.support.IdTokenProvider
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Exchanges an ID token for a customer session and caches that session until
 * it is due for refresh.
 */
internal class CustomerAuth(
    private val customer: DogoSupportCustomer,
    private val idTokenProvider: IdTokenProvider,
    private val api: BuddyApi,
) {
    /**
     * Serialises callers, so ones waiting behind an open see its cached session instead of opening
     * another.
     */
    private val mutex = Mutex()
    private var session: CustomerSession? = null
    private var sessionTimer: TimeMark? = null

    /**
     * Returns the cached access token, or opens a new session first when there
     * is none or the cached one is due for refresh. `null` means no session
     * could be opened.
     */
    suspend fun getAccessToken(): String? = mutex.withLock {
        val current = session
        if (current != null && sessionTimer != null && sessionTimer?.hasPassedNow() == false) {
            return@withLock current.accessToken
        }

        openSession()?.accessToken
    }

    /** Opens a new session unconditionally, replacing the cached one. */
    suspend fun refreshSession(): CustomerSession? = mutex.withLock { openSession() }

    /** Time until the given session is due for refresh, never less than [RETRY_DELAY]. */
    fun remainingLifetime(session: CustomerSession): Duration =
        timeUntilRefresh(session).coerceAtLeast(RETRY_DELAY)

    private suspend fun openSession(): CustomerSession? {
        val idToken = withTimeoutOrNull(TOKEN_TIMEOUT) {
            idTokenProvider.awaitIdToken()
        } ?: return null

        val newSession = api.createSession(idToken, customer) ?: return null
        // Only a successful exchange replaces the cached session; a failure leaves the stale one
        // in place.
        session = newSession
        // Monotonic, so wall-clock changes do not move the refresh point.
        sessionTimer =
            TimeSource.Monotonic.markNow() + timeUntilRefresh(newSession)

        return newSession
    }

    /**
     * Refresh is due five minutes before expiry, e.g. expiresIn 3600 gives 55 minutes. Under 300
     * seconds the result is negative, so every call reopens a session.
     */
    private fun timeUntilRefresh(session: CustomerSession): Duration =
        session.expiresIn.toDuration(DurationUnit.SECONDS) - EXPIRY_MARGIN

    /** Suspends until the callback-based provider delivers an ID token. */
    private suspend fun IdTokenProvider.awaitIdToken(): String? =
        suspendCancellableCoroutine { continuation ->
            fetchIdToken { idToken ->
                if (continuation.isActive) {
                    // A callback that arrives after the timeout cancelled this wait, or fires a
                    // second time, must not resume the continuation again.
                    continuation.resume(idToken)
                }
            }
        }

    private companion object {
        private val EXPIRY_MARGIN = 5.toDuration(DurationUnit.MINUTES)
        private val RETRY_DELAY = 30.toDuration(DurationUnit.SECONDS)
        private val TOKEN_TIMEOUT = 15.toDuration(DurationUnit.SECONDS)
    }
}
