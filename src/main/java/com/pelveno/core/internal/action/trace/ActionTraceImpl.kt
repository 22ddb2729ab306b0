/*
 * Records one traced action as log lines: a begin line written once, a line per step, notes, and
 * an exit line from cancel, fail or succeed. step times each block with the injected clock and
 * remembers the last failing step with its cause chain, so stepNameForError can later match a
 * thrown error back to that step. When collapseOnSuccess is set, lines go to a BufferingLogOutput
 * over output, and flushCollapsed calls its flush when the action ends. Shared state sits in
 * atomic or volatile fields.
 */
package com.pelveno.core.internal.action.trace

import com.pelveno.core.internal.log.LogPriority
import com.pelveno.core.internal.log.LogPriority.DEBUG
import com.pelveno.core.internal.log.LogPriority.ERROR
import com.pelveno.core.internal.log.LogPriority.WARN
import com.pelveno.core.internal.log.LogPrinter
import com.pelveno.core.internal.log.LogSanitizer
import com.pelveno.core.internal.log.logIfEnabled
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class ActionTraceImpl(
    internal val actionId: String,
    internal val depth: Int,
    private val traceName: String,
    private val output: LogPrinter,
    private val clock: Clock,
    collapseOnSuccess: Boolean
) : ActionTrace {

    /**
     * With collapsing off this is null, so log writes straight to output and flushCollapsed does
     * nothing.
     */
    private val collapsingLog: BufferingLogOutput? =
        if (collapseOnSuccess) BufferingLogOutput(output) else null
    val log: LogPrinter = collapsingLog ?: output
    private val startedAt = clock.now()
    private val stepCounter = AtomicInteger(0)
    private val started = AtomicBoolean(false)

    /**
     * Set by the first recordValues call and reused by succeed for its single combined call line.
     */
    @Volatile private var details: String = ""
    /**
     * Only the latest failing step is kept, because a later failure overwrites it.
     */
    @Volatile private var failedStep: Pair<String, List<Throwable>>? = null

    private fun logLine(
        priority: LogPriority,
        line: () -> String
    ) = log.logIfEnabled(priority, ACTION_TAG, line)

    private fun flushCollapsed() {
        collapsingLog?.flush()
    }

    private fun formatDetails(values: Array<out Pair<String, Any?>>): String =
        values.joinToString("  ") { (key, value) -> "$key=${resolveLazy(value)}" }

    /**
     * Divides the clock difference by one million, so with the nanosecond system clock an elapsed
     * 5_300_000 yields 5 ms, truncated.
     */
    private fun elapsedSince(start: Long): Long = (clock.now() - start) / 1_000_000

    /**
     * A zero-argument function is invoked and its result printed, not the function itself.
     */
    private fun resolveLazy(value: Any?): Any? =
        if (value is Function0<*>) value() else value

    override suspend fun <T> step(
        name: String,
        detail: (T) -> String,
        block: suspend () -> T
    ): T {
        ensureStarted()
        val stepStartedAt = clock.now()
        val result = try {
            block()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            failedStep = (name to causeChain(error))
            logLine(ERROR) {
                TraceFormatter.formatFailure(
                    depth,
                    actionId,
                    name,
                    LogSanitizer.summarize(error),
                    elapsedSince(stepStartedAt)
                )
            }
            throw error
        }
        val traceable = result as? Traceable
        // Built lazily: an empty detail text falls back to the result's traceLabel, or to an empty
        // string for non-Traceable results.
        val text = { detail(result).ifEmpty { traceable?.traceLabel.orEmpty() } }
        // A Traceable result reporting failure is logged as a WARN failure line but is still
        // returned, not thrown.
        if (traceable != null && !traceable.isSuccessful) {
            logLine(WARN) {
                TraceFormatter.formatFailure(depth, actionId, name, text(), elapsedSince(stepStartedAt))
            }
        } else {
            logLine(DEBUG) {
                TraceFormatter.formatSuccess(depth, actionId, name, text(), elapsedSince(stepStartedAt))
            }
        }
        return result
    }

    override fun recordValues(vararg values: Pair<String, Any?>) {
        if (started.compareAndSet(false, true)) {
            logLine(DEBUG) {
                // details is assigned inside the lambda passed to logLine, so it is set only if
                // that lambda runs; later calls print their values as notes instead.
                details = formatDetails(values)
                TraceFormatter.formatBegin(depth, actionId, traceName, details)
            }
        } else {
            logLine(DEBUG) {
                TraceFormatter.formatNote(depth, actionId, formatDetails(values))
            }
        }
    }

    override fun logMessage(message: () -> String) {
        ensureStarted()
        logLine(DEBUG) { TraceFormatter.formatNote(depth, actionId, message()) }
    }

    /**
     * The compare-and-set lets only one caller write the begin line, even when several callers
     * race here.
     */
    fun ensureStarted() {
        if (started.compareAndSet(false, true)) {
            logLine(DEBUG) { TraceFormatter.formatBegin(depth, actionId, traceName, "") }
        }
    }

    fun stepNameForError(error: Throwable): String? {
        val failed = failedStep ?: return null
        // Matches when any link of error's chain is the very same object as a link captured from
        // the failed step; an exception thrown in step "load" and later wrapped still yields
        // "load" if both chains reach it within 8 links.
        return if (causeChain(error).any { cause -> failed.second.any { it === cause } }) {
            failed.first
        } else {
            null
        }
    }

    fun cancel() {
        ensureStarted()
        logLine(DEBUG) {
            TraceFormatter.formatExit(
                depth,
                actionId,
                traceName,
                "⊘ CANCELLED",
                elapsedSince(startedAt)
            )
        }
        flushCollapsed()
    }

    fun fail(error: Throwable) {
        ensureStarted()
        logLine(ERROR) {
            TraceFormatter.formatExit(
                depth,
                actionId,
                traceName,
                "✗ FAILURE ${LogSanitizer.summarize(error)}",
                elapsedSince(startedAt)
            )
        }
        logLine(ERROR) { LogSanitizer.stackTraceOf(error) }
        flushCollapsed()
    }

    fun succeed(value: Any?) {
        ensureStarted()
        val traceable = value as? Traceable
        if (traceable != null && !traceable.isSuccessful) {
            logLine(WARN) {
                TraceFormatter.formatExit(
                    depth,
                    actionId,
                    traceName,
                    "✗ ${traceable.traceLabel}",
                    elapsedSince(startedAt)
                )
            }
        } else {
            val label = traceable?.traceLabel ?: "SUCCESS"
            // When the buffer reports isDebugOnly, one formatCall line with traceName and the
            // recorded details goes straight to output, and the early return skips flushCollapsed.
            if (collapsingLog?.isDebugOnly() == true) {
                output.logIfEnabled(DEBUG, ACTION_TAG) {
                    TraceFormatter.formatCall(
                        depth,
                        actionId,
                        traceName,
                        details,
                        "✓ $label",
                        elapsedSince(startedAt)
                    )
                }
                return
            }
            logLine(DEBUG) {
                TraceFormatter.formatExit(
                    depth,
                    actionId,
                    traceName,
                    "✓ $label",
                    elapsedSince(startedAt)
                )
            }
        }
        flushCollapsed()
    }

    /**
     * Ids count from 1 under the action id: for "a3" the calls return "a3.1", "a3.2", and so on.
     */
    fun nextStepId(): String = "$actionId.${stepCounter.incrementAndGet()}"

    // At most the first 8 links of the cause chain are kept.
    private fun causeChain(error: Throwable): List<Throwable> =
        generateSequence<Throwable>(error) { it.cause }.take(8).toList()

    companion object {
        private const val ACTION_TAG = "PelvenoAction"
    }
}
