package app.dogo.com.dogo_android.tracking

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps Adjust's first session delay open until it is ended once, either by
 * [onUserIdentified] or by the watchdog after [timeout].
 */
class AdjustFirstSessionDelayGate(
    private val scope: CoroutineScope,
    private val timeout: Duration = DEFAULT_TIMEOUT,
    private val onDelayEnded: () -> Unit,
) {
    /**
     * compareAndSet on this flag lets the first of the user call and the watchdog end the delay,
     * so onDelayEnded runs at most once.
     */
    private val fired = AtomicBoolean(false)

    companion object {
        private val DEFAULT_TIMEOUT = 10.seconds
    }

    /** Ends the delay once; returns true only for the call that ended it. */
    fun onUserIdentified(): Boolean {
        val ended = fired.compareAndSet(false, true)
        if (ended) {
            onDelayEnded()
        }
        return ended
    }

    /** True while the delay has not been ended yet. */
    fun isDelaying(): Boolean = !fired.get()

    /** Start the watchdog timer. Call once after construction. */
    fun startWatchdog() {
        scope.launch {
            // If the user was identified first, this returns false and does nothing. Calling
            // startWatchdog twice starts two timers, but the delay still ends only once.
            delay(timeout)
            onUserIdentified()
        }
    }
}
