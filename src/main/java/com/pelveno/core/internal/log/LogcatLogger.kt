/*
 * Sends log lines to Logcat via a replaceable printer function, gated by a replaceable enabled
 * check.
 */
package com.pelveno.core.internal.log

import android.util.Log

/**
 * Hands messages to Logcat in chunks of at most 4000 characters.
 */
internal class LogcatLogger(
    private val enabledCheck: () -> Boolean = DefaultEnabledCheck,
    private val printer: (priority: Int, tag: String, line: String) -> Unit = LogcatPrinter,
) : LogPrinter {

    override fun print(priority: LogPriority, tag: String, message: String) {
        // E.g. 9000 characters print as chunks of 4000, 4000 and 1000; an empty message prints
        // nothing.
        message.chunked(4000).forEach { chunk ->
            printer(priority.androidPriority, tag, chunk)
        }
    }

    override fun isEnabled(): Boolean = enabledCheck()

    private companion object {
        // Defaults to isEnabledFor with its default arguments.
        val DefaultEnabledCheck: () -> Boolean = { isEnabledFor() }
        val LogcatPrinter: (Int, String, String) -> Unit = { priority, tag, line ->
            Log.println(priority, tag, line)
        }
    }
}
