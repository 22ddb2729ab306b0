/*
 * Forwards saved in-app messages to the show invoker and triggers in-apps from event-bus events.
 * listen() starts a collector that copies bus events into a bounded channel at once. A second
 * coroutine waits until clear() completes the ready signal, then drains the channel. Each event is
 * matched against the stored event-rule in-apps, and any matches are passed to the lazily resolved
 * invoker.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.internal.iam.InAppMessageStore
import com.pelveno.core.internal.iam.InAppRuleChecker
import com.pelveno.core.internal.log.LogPriority
import com.pelveno.core.internal.log.LogPrinter
import com.pelveno.core.internal.log.LogSanitizer
import com.pelveno.core.internal.log.logIfEnabled
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import event.Event
import eventbus.EventBus
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

internal class InAppTriggers(
    private val eventBus: EventBus,
    private val state: InAppMessageStore,
    private val rules: InAppRuleChecker,
    private val showInApp: Lazy<ShowInAppInvoker>,
    private val sink: LogPrinter,
    private val scope: CoroutineScope,
) : InAppMessagesSink {
    /**
     * Holds at most 50 pending events; when full, the oldest is dropped so the newest survive the
     * wait for ready.
     */
    private val events = Channel<Event>(EVENT_BUFFER, BufferOverflow.DROP_OLDEST)
    private val ready = CompletableDeferred<Unit>()
    /**
     * Makes listen() idempotent: only the first call launches the two coroutines.
     */
    private val started = AtomicBoolean(false)

    override fun clear() { ready.complete(Unit) }

    override fun save(messages: List<InAppMessage>) {
        // Each call launches its own coroutine, so several saves may run against the invoker at
        // once.
        scope.launch { showInApp.value(messages, showingOnAppStart = false) }
    }

    fun listen() {
        if (!started.compareAndSet(false, true)) return
        // Bus events are buffered right away; they are only processed once ready completes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventBus.events.collect { events.trySend(it) }
        }
        scope.launch {
            ready.await()
            // receive() suspends on an empty channel, so this loop runs until the scope is
            // cancelled.
            while (true) onEventSafely(events.receive())
        }
    }

    companion object {
        private const val EVENT_BUFFER = 50
    }

    private suspend fun onEvent(event: Event) {
        val matched = state.getInAppsWithEvents()
            .filter { rules.matchesEvent(it.event, event) }
            .map { it.inApp }
        // Skips the invoker entirely when no stored rule matches the event.
        if (matched.isEmpty()) return
        showInApp.value(matched, showingOnAppStart = false)
    }

    private suspend fun onEventSafely(event: Event) {
        try {
            onEvent(event)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            sink.logIfEnabled(LogPriority.ERROR, "Pelveno") {
                "in-app event trigger failed: ${LogSanitizer.summarize(e)}"
            }
        }
    }
}
