package com.pelveno.core.internal.log

/**
 * Prints log lines to a backend and tells whether printing is enabled.
 */
interface LogPrinter {
    fun print(priority: LogPriority, tag: String, message: String)
    /**
     * Checked before a message is built, as in logIfEnabled.
     */
    fun isEnabled(): Boolean
}
