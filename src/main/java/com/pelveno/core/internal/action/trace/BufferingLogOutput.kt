/*
 * Wraps another LogPrinter so that printed lines stay in memory and reach it only when flush is
 * called, in arrival order. Every access to the list is under synchronized(this), so print, flush
 * and isDebugOnly can run on different threads.
 */
package com.pelveno.core.internal.action.trace

import com.pelveno.core.internal.log.LogPriority
import com.pelveno.core.internal.log.LogPrinter

/**
 * Holds log lines in memory until [flush] writes them to [output].
 */
internal class BufferingLogOutput(private val output: LogPrinter) : LogPrinter {

    private class BufferedLogEntry(
        val priority: LogPriority,
        val tag: String,
        val message: String,
    )

    private val entries = mutableListOf<BufferedLogEntry>()

    override fun isEnabled(): Boolean =
        output.isEnabled()

    override fun print(
        priority: LogPriority,
        tag: String,
        message: String,
    ) {
        synchronized(this) {
            entries.add(
                BufferedLogEntry(
                    priority = priority,
                    tag = tag,
                    message = message,
                ),
            )
        }
    }

    /**
     * Replays each entry to output and then clears the list, both under the lock, so no print can
     * land between the two steps and be lost.
     */
    fun flush() = synchronized(this) {
        entries.forEach { output.print(it.priority, it.tag, it.message) }
        entries.clear()
    }

    fun isDebugOnly(): Boolean = synchronized(this) {
        // An empty buffer also counts as debug-only, because all returns true on an empty list.
        entries.all { it.priority == LogPriority.DEBUG }
    }
}
