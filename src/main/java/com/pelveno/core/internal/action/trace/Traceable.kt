package com.pelveno.core.internal.action.trace

/**
 * Compact label + success flag used in trace log lines.
 */
interface Traceable {

    /**
     * Defaults to toString(). Override it for a shorter label.
     */
    val traceLabel: String
        get() = toString()

    val isSuccessful: Boolean
}
