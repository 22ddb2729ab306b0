/*
 * Wraps a JVM fixed-rate timer in a Flow that emits Unit every periodMs.
 */
package app.dogo.com.dogo_android.util

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

fun fixedRateTimerFlow(periodMs: Long): Flow<Unit> = callbackFlow {
    val timer = kotlin.concurrent.fixedRateTimer(name = "fixedRateTimer", daemon = false, period = periodMs) {
        // The timer thread cannot suspend, so each tick launches a send in the producer scope.
        launch {
            send(Unit)
        }
    }
    // When collection stops, the timer is cancelled so its non-daemon thread ends.
    awaitClose {
        timer.cancel()
    }
}
