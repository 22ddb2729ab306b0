/*
 * Polls an inbox count through countFetcher every 30 seconds and fans the results out to
 * subscribed callbacks. A polling job exists only while the poller is resumed and has at least one
 * subscriber. subscribe and resume start it; pause and the last unsubscribe cancel it. Every fetch
 * reports to one CallbackRelay, and all shared state is guarded by lock.
 */
package com.pelveno.core.internal.action.inbox

import com.pelveno.core.internal.coroutine.Dispatchers
import callback.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Maintains periodic polling for the inbox message count and relays the fetched value to all active
 * callback subscribers. Polling runs only while there is at least one active callback observer and
 * the poller is resumed.
 */
internal class InboxCountPoller(
    private val countFetcher: InboxAction,
    private val scope: CoroutineScope,
    private val dispatchers: Dispatchers
) : CountPoller {

    private val lock = Any()
    private val callbacks = linkedSetOf<Callback<Int>>()
    /**
     * Replayed to new subscribers and kept across pause, but cleared by stopPolling.
     */
    private var lastCount: Int? = null
    private var resumed: Boolean = false
    private var pollingJob: Job? = null

    private val callbackRelay = CallbackRelay()

    override fun refresh() {
        synchronized(lock) {
            // Refresh does nothing unless the poller is resumed and has subscribers; the fetch
            // itself runs outside the lock.
            if (pollingJob == null) return
        }
        scope.launch {
            countFetcher.fetch(callback = callbackRelay)
        }
    }

    fun subscribe(callback: Callback<Int>) {
        synchronized(lock) {
            // A callback that is already present makes add return false, so it gets no replay.
            if (callbacks.add(callback)) {
                lastCount?.let { nonNullCount ->
                    scope.launch(dispatchers.main) {
                        callback.onSuccess(nonNullCount)
                    }
                }
                startPollingIfNeeded()
            }
        }
    }

    fun unsubscribe(callback: Callback<Int>) {
        synchronized(lock) {
            callbacks.remove(callback)
            if (callbacks.isEmpty()) {
                stopPolling()
            }
        }
    }

    override fun pause() {
        synchronized(lock) {
            resumed = false
            pollingJob?.cancel()
            pollingJob = null
        }
    }

    override fun resume() {
        synchronized(lock) {
            resumed = true
            startPollingIfNeeded()
        }
    }

    private fun copyCallbacks(): List<Callback<Int>> = synchronized(lock) { callbacks.toList() }

    private fun dispatchCount(count: Int) {
        val targets = synchronized(lock) {
            if (callbacks.isEmpty()) return
            // With lastCount 5, a fetch of 5 is dropped, while a fetch of 6 reaches every
            // subscriber.
            if (lastCount != null && count == lastCount) return
            lastCount = count
            callbacks.toList()
        }
        // These callbacks run outside the lock on the thread that delivers the fetch result, not
        // on main like the replay in subscribe.
        for (callback in targets) {
            callback.onSuccess(count)
        }
    }

    private fun startPollingIfNeeded() {
        // Callers already hold lock, and the null check keeps this to a single loop.
        if (resumed && callbacks.isNotEmpty() && pollingJob == null) {
            pollingJob = scope.launch {
                while (true) {
                    countFetcher.fetch(callback = callbackRelay)
                    // The loop fetches before waiting, so polling fetches at once when it starts.
                    delay(30_000L)
                }
            }
        }
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
        // With no stale value, the next subscriber gets no old replay, and the first fetched count
        // is always dispatched.
        lastCount = null
    }

    private inner class CallbackRelay : Callback<Int> {

        override fun onError(statusCode: Int?, response: String?, throwable: Throwable?) {
            // Errors are not deduplicated and leave lastCount unchanged.
            for (callback in copyCallbacks()) {
                callback.onError(statusCode, response, throwable)
            }
        }

        override fun onSuccess(value: Int) {
            dispatchCount(value)
        }
    }
}
