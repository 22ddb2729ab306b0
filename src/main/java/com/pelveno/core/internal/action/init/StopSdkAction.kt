/*
 * Shuts the SDK down by running five traced steps through the action runner: reset the start
 * guard, stop session tracking, stop data sync, then pause the in-app message view and inbox
 * polling. The Result from the runner becomes the result of stopSdk.
 */
package com.pelveno.core.internal.action.init

import com.pelveno.core.internal.action.inbox.CountPoller
import com.pelveno.core.internal.action.sync.SyncObserver
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.lifecycle.StartGuard
import com.pelveno.core.lifecycle.SessionHandler
import com.pelveno.core.view.iam.InAppViewControls

/**
 * Session tracking and data sync are stopped, while the in-app message view and inbox count
 * polling are only paused.
 */
internal class StopSdkAction(
    private val state: StartGuard,
    private val sessionHandler: SessionHandler,
    private val dataSync: SyncObserver,
    private val iamView: InAppViewControls,
    private val inboxCount: CountPoller,
    private val runner: ActionRunner
) : SdkStopAction {
    // Each shutdown step runs as a separately traced step, in this order.
    override suspend fun stopSdk(): Result<Unit> = runner.run(
        name = "StopSdk",
        block = { trace ->
            trace.step("mark sdk stopped") { state.reset() }
            trace.step("stop session tracking") { sessionHandler.stop() }
            trace.step("stop data sync scheduler") { dataSync.onStop() }
            trace.step("pause in-app message view") { iamView.pause() }
            trace.step("pause inbox count polling") { inboxCount.pause() }
        }
    )
}
