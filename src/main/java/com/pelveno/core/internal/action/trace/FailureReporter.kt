package com.pelveno.core.internal.action.trace

/**
 * Reports a failure raised by an action.
 */
interface FailureReporter {
    /**
     * @param action the failed action name ([ActionTrace] name)
     * @param step the label of the failed step
     */
    fun reportFailure(action: String, step: String?, error: Throwable)
}
