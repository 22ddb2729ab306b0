package com.pelveno.core.internal.action.trace

/**
 * Trace of an action and its nested steps.
 */
interface ActionTrace {
    /**
     * Runs [block] as a nested step named [name].
     *
     * @param detail describes the step's result; empty by default.
     */
    suspend fun <T> step(
        name: String,
        detail: (T) -> String = { "" },
        block: suspend () -> T,
    ): T

    /** Adds key=value pairs to the current step. */
    fun recordValues(vararg values: Pair<String, Any?>)

    /** Emits a free-form message inside the current step. */
    fun logMessage(message: () -> String)
}
