/*
 * Sends one error line per failed action to the remote logger, naming the step when known, e.g.
 * "Action sync failed at step 'save': " followed by the sanitized error summary.
 */
package com.pelveno.core.internal.action.trace

import com.pelveno.core.internal.log.LogSanitizer
import com.pelveno.core.internal.log.ReportingLogger

internal class ActionFailureReporter(
    private val remoteLog: ReportingLogger
) : FailureReporter {
    override fun reportFailure(action: String, step: String?, error: Throwable) {
        remoteLog.error("Action $action failed${step?.let { " at step '$it'" }.orEmpty()}: " +
            LogSanitizer.summarize(error))
    }
}
