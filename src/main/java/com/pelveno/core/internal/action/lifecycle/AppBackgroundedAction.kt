/*
 * Handles the app moving to background: runner.run wraps the work under the name "AppBackgrounded"
 * and hands trackBackgrounded an ActionTrace. The value from consumeBackgroundTime is read first,
 * and when it is null nothing more runs. Otherwise the SessionHandler session time, taken as
 * milliseconds, becomes whole seconds. Both values go into Event.appBackgrounded, which is logged
 * through LifecycleEvents with the same trace.
 */
package com.pelveno.core.internal.action.lifecycle

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.lifecycle.BackgroundTimeTracker
import com.pelveno.core.internal.lifecycle.LifecycleEvents
import com.pelveno.core.lifecycle.SessionHandler
import events.Event
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * App moved to background: reads the time spent in foreground from the [SessionHandler] and logs
 * a backgrounded lifecycle event.
 */
internal class AppBackgroundedAction(
    private val sessionHandler: SessionHandler,
    private val state: BackgroundTimeTracker,
    private val lifecycleEvents: LifecycleEvents,
    private val runner: ActionRunner,
) : LifecycleAction {
    override suspend fun invoke(): Result<Unit> = runner.run("AppBackgrounded") { trackBackgrounded() }

    private suspend fun ActionTrace.trackBackgrounded() {
        val foregroundedAt = state.consumeBackgroundTime()
        // A null value ends the action with only a message, so the session time is not read and no
        // event is logged.
        if (foregroundedAt == null) {
            logMessage { "app was not in foreground" }
            return
        }
        // The conversion truncates: 90500 ms gives 90 seconds, and the step label reads
        // "seconds=90".
        val seconds = step("read time spent in foreground", { "seconds=$it" }) {
            sessionHandler.getSessionTime().toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
        }
        // Lifecycle event
        val payload = Event.appBackgrounded(foregroundedAt, seconds)
        lifecycleEvents.log(this, payload)
    }
}
