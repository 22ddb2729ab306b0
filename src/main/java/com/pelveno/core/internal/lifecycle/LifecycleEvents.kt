/*
 * Logs a push-state lifecycle event through the log use case unless the filter disables its type.
 */
package com.pelveno.core.internal.lifecycle

import com.pelveno.core.internal.action.event.LogEventUseCase
import com.pelveno.core.internal.action.trace.ActionTrace
import lifecycleevent.PushState

class LifecycleEvents(
    private val filter: LifecycleEventFilter,
    private val logEvent: LogEventUseCase
) {

    suspend fun log(
        trace: ActionTrace,
        lifecycleEvent: PushState
    ) {
        val key = lifecycleEvent.event.key
        // A disabled event is only noted on the trace and never logged.
        if (!filter.isEnabled(lifecycleEvent.type)) {
            trace.logMessage { "$key event disabled by lifecycle tracking options" }
            return
        }
        // The trace step records the logging under the event key.
        trace.step("log $key event") {
            logEvent(lifecycleEvent.event)
        }
    }
}
