package com.kustomer.ui.poller

import java.util.Timer
import java.util.TimerTask

/**
 * Fires its listeners every polling interval while it has any; the interval is the one the server
 * last set, and no polling runs until one is set.
 */
internal class KusChatPoller {

    fun interface Listener {
        fun onFired()
    }

    private val listeners = mutableSetOf<Listener>()
    private var intervalInMs: Long = 0L
    private var timer: Timer? = null

    @Synchronized
    fun addListener(listener: Listener) {
        listeners.add(listener)
        restart()
    }

    @Synchronized
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        restart()
    }

    @Synchronized
    fun setPollingIntervalInMs(intervalInMs: Long) {
        if (this.intervalInMs == intervalInMs) return
        this.intervalInMs = intervalInMs
        restart()
    }

    private fun restart() {
        timer?.cancel()
        timer = null
        if (listeners.isEmpty() || intervalInMs <= 0L) return
        timer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        synchronized(this@KusChatPoller) { listeners.toList() }.forEach { it.onFired() }
                    }
                },
                intervalInMs,
                intervalInMs,
            )
        }
    }
}
