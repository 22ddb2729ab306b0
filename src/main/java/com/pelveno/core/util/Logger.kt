package com.pelveno.core.util

import com.pelveno.core.internal.log.LogPrinter
import com.pelveno.core.internal.log.LogPriority
import com.pelveno.core.internal.log.ReportingLogger
import logevent.LogLevel

/**
 * The SDK's global log: lines go to the local printer and to the remote logger once
 * [install] has handed them in; before that nothing is written.
 */
object Logger {
    @Volatile
    private var printer: LogPrinter? = null

    @Volatile
    private var reporter: ReportingLogger? = null

    fun install(printer: LogPrinter, reporter: ReportingLogger) {
        this.printer = printer
        this.reporter = reporter
    }

    fun log(message: String, level: LogLevel) {
        val priority = if (level == LogLevel.ERROR) LogPriority.ERROR else LogPriority.INFO
        printer?.takeIf { it.isEnabled() }?.print(priority, TAG, message)
        reporter?.log(message, level)
    }

    fun error(tag: String, message: String, error: Throwable?) {
        printer?.takeIf { it.isEnabled() }?.print(LogPriority.ERROR, tag, message + (error?.stackTraceToString() ?: ""))
        reporter?.let { remote ->
            if (error != null) remote.logException(message, error) else remote.log(message, LogLevel.ERROR)
        }
    }

    private const val TAG = "PelvenoSdk"
}
