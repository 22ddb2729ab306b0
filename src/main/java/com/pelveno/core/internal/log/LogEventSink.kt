package com.pelveno.core.internal.log

import logevent.LogRetenoEvent

/**
 * Receives the finished events built by [RemoteEventLogger].
 */
fun interface LogEventSink {
    /**
     * Called inside the reentrancy guard, so remote logging from here on the same thread is
     * skipped.
     */
    fun sendEvent(event: LogRetenoEvent)
}
