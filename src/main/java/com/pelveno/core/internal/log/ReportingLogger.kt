package com.pelveno.core.internal.log

import logevent.LogLevel

/**
 * Logging contract: a message with a level, info and error shortcuts, and exception reporting.
 */
interface ReportingLogger {
    fun log(message: String, level: LogLevel)
    fun info(message: String) = log(message, LogLevel.INFO)
    fun error(message: String) = log(message, LogLevel.ERROR)
    /**
     * RemoteEventLogger always reports exceptions at ERROR level.
     */
    fun logException(message: String, error: Throwable)
}
