package com.pelveno.core.internal.coroutine

import com.pelveno.core.internal.log.LogPrinter
import com.pelveno.core.internal.log.LogPriority
import com.pelveno.core.internal.log.LogSanitizer
import com.pelveno.core.internal.log.logIfEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/**
 * A FIFO queue of suspending tasks processed one at a time by a single consumer coroutine — the
 * generalised "run one thing at a time, in order, off the caller's thread" primitive.
 *
 * Backed by a [Channel]: the consumer suspends on [Channel.receive] while idle, so there is no
 * need to track "is a loop running" — the coroutine *is* the running state. A task that throws is
 * reported and skipped, and the loop keeps going — a single bad task never wedges the queue.
 *
 * The [Channel.UNLIMITED] capacity means [enqueue] never blocks and returns a [ChannelResult]
 * rather than throwing: the result is simply ignored, so a post racing teardown is a silent no-op.
 * [name] identifies the queue in the error log. [sink] is where task errors are reported; it is a
 * [LogPrinter].
 */
class SerialQueue(
    scope: CoroutineScope,
    private val name: String,
    private val sink: LogPrinter,
) {

    /**
     * Holds tasks not yet started. With UNLIMITED capacity, trySend never fails for lack of space.
     */
    private val queue = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        scope.launch {
            while (true) {
                // runTask completes before the next receive, so tasks never overlap and run in
                // send order. receive suspends while the channel is empty.
                runTask(queue.receive())
            }
        }
    }

    /** Enqueues [task] to run after every previously enqueued task, never blocking the caller. */
    fun enqueue(task: suspend () -> Unit) {
        // With UNLIMITED capacity the channel is never "full", so the only failure is closure
        // (scope cancelled) — and the ChannelResult is deliberately ignored: a post against a
        // shut-down queue is a silent no-op, never a "Channel was closed"/"already completed".
        queue.trySend(task)
    }

    /**
     * Runs a single task, reporting — never propagating — its failure.
     */
    private suspend fun runTask(task: suspend () -> Unit) {
        try {
            task()
        } catch (throwable: Throwable) {
            // ensureActive throws CancellationException once this coroutine's job is cancelled, so
            // scope cancellation ends the loop without a log entry. Any other failure, including a
            // CancellationException thrown by the task while the job is still active, is logged
            // and the loop moves on.
            coroutineContext.ensureActive() // let real cancellation stop the loop
            sink.logIfEnabled(LogPriority.ERROR, TAG, TaskFailedMessage(throwable))
        }
    }

    // =================================================================================================
    // Nested Classes
    // =================================================================================================

    private inner class TaskFailedMessage(private val error: Throwable) : () -> String {
        /**
         * The stack-trace text is built only when invoke is called, not when the task fails.
         */
        override fun invoke(): String = "$name task failed: ${LogSanitizer.stackTraceOf(error)}"
    }

    // =================================================================================================
    // Companion
    // =================================================================================================

    private companion object {
        private const val TAG = "Pelveno"
    }
}
