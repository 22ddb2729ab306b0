package com.pelveno.core.internal.log

import com.pelveno.core.util.Logger
import logevent.LogLevel

/**
 * Forwards messages to [Logger]; exceptions are logged under the "RemoteLog" tag.
 */
internal object CoreLogger : ReportingLogger {

    override fun log(message: String, level: LogLevel) {
        Logger.log(message, level)
    }

    /**
     * The fixed tag comes first; the caller's message and throwable pass through unchanged.
     */
    override fun logException(message: String, error: Throwable) {
        Logger.error("RemoteLog", message, error)
    }
}
