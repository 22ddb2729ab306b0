/*
 * Runs a callback at a fixed period on a caller's coroutine scope until stop is called or the
 * scope ends. start reads the period when it builds the flow, so configure must come first, while
 * the listener is read on every tick. A null scope or disableTicker makes start only cancel the
 * running ticker.
 */
package app.dogo.com.dogo_android.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SimpleTickerTimer(private val disableTicker: Boolean = false) {
    private var tickerJob: Job? = null
    private var onTickListener: (() -> Unit)? = null
    private var periodMs: Long = 1000

    fun configure(tickerPeriodMs: Long, onTickListener: () -> Unit) {
        this.periodMs = tickerPeriodMs
        this.onTickListener = onTickListener
    }

    fun start(tickerScope: CoroutineScope?) {
        cancelTicker()
        if (tickerScope != null && !disableTicker) {
            tickerJob =
                tickerFlow(periodMs)
                    .onEach { onTickListener?.invoke() }
                    .launchIn(tickerScope)
        }
    }
 
    fun stop() {
        cancelTicker()
    }

    private fun cancelTicker() {
        tickerJob?.cancel()
        tickerJob = null
    }
}

/**
 * Emits at once and then after each delay, so the first tick fires on start.
 */
fun tickerFlow(periodMs: Long) = flow {
    while (true) {
        emit(Unit)
        delay(periodMs)
    }
}
