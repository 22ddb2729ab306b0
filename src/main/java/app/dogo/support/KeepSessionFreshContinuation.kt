package app.dogo.support

import app.dogo.support.data.CustomerAuth
import app.dogo.support.data.CustomerSession
import kotlinx.coroutines.delay

internal class KeepSessionFreshContinuation(
    private val session: CustomerSession,
    private val sessionSource: CustomerAuth,
    private val viewModel: LiveChatViewModel
) {
    suspend fun run() {
        var current = session
        // Wait out each session, refresh it and hand the new token to realtime; stop once refreshing fails.
        while (true) {
            delay(sessionSource.remainingLifetime(current))
            // A null refresh ends the loop for good, with no retry.
            val fresh = sessionSource.refreshSession() ?: break
            // With no repository, the token is not passed on but the loop keeps running.
            viewModel.repo?.updateRealtimeAuth(fresh.accessToken)
            current = fresh
        }
    }
}
