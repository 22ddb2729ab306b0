package app.dogo.com.dogo_android.util

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope

/**
 * A stopwatch that counts up across start/stop runs and reports the elapsed time on each tick.
 * [getDuration] is the length of the latest finished run.
 */
class CountUpTimer {
    private val ticker = SimpleTickerTimer()
    private var runStartedAt = 0L
    private var finishedRunsMs = 0L
    private var lastRunMs = 0L
    private var running = false

    fun setOnTickListener(periodMs: Long, listener: (Long) -> Unit) {
        ticker.configure(periodMs) { listener(getElapsedMillis()) }
    }

    fun start(scope: CoroutineScope) {
        if (running) return
        runStartedAt = SystemClock.elapsedRealtime()
        running = true
        ticker.start(scope)
    }

    fun stop() {
        if (!running) return
        ticker.stop()
        lastRunMs = SystemClock.elapsedRealtime() - runStartedAt
        finishedRunsMs += lastRunMs
        running = false
    }

    fun isRunning(): Boolean = running

    fun getElapsedMillis(): Long =
        finishedRunsMs + if (running) SystemClock.elapsedRealtime() - runStartedAt else 0L

    fun getDuration(): Long = lastRunMs
}
