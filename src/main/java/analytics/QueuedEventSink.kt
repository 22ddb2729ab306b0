/*
 * Keeps one listener and a queue of at most 512 pending events. attach swaps the listener and
 * drains the queue under the lock, then delivers outside it, so attaching null discards the
 * drained events.
 */
package analytics

import java.util.concurrent.ArrayBlockingQueue

internal class QueuedEventSink : EventSink {
    private val lock = Any()
    private var listener: ((AnalyticsEvent) -> Unit)? = null
    private val pending = ArrayBlockingQueue<AnalyticsEvent>(512)

    override fun attach(receiver: ((AnalyticsEvent) -> Unit)?) {
        val buffered = synchronized(lock) {
            listener = receiver
            mutableListOf<AnalyticsEvent>().also { pending.drainTo(it) }
        }
        buffered.forEach { receiver?.invoke(it) }
    }
}
