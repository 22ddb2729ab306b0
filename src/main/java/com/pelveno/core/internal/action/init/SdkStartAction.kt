package com.pelveno.core.internal.action.init

import com.pelveno.core.internal.action.device.DeviceAction
import com.pelveno.core.internal.action.iam.InAppMessagesSource
import com.pelveno.core.internal.action.iam.UpdateInAppMessagesAction
import com.pelveno.core.internal.action.inbox.CountPoller
import com.pelveno.core.internal.action.sync.SyncObserver
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.lifecycle.StartGuard
import com.pelveno.core.lifecycle.SessionHandler
import com.pelveno.core.view.iam.InAppViewControls
import kotlinx.coroutines.withContext

/**
 * Starts the SDK: registers the device, starts session tracking, fetches and processes in-app
 * messages, then starts data sync, the in-app message view and inbox count polling.
 *
 * In-app messages are fetched only when [StartGuard.isStarted] returns true; otherwise the fetch
 * is skipped and only a trace message is logged.
 */
internal class SdkStartAction(
    private val ensureDeviceRegistered: DeviceAction,
    private val sessionHandler: SessionHandler,
    private val processInAppMessages: UpdateInAppMessagesAction,
    private val fetchInAppMessages: InAppMessagesSource,
    private val dataSync: SyncObserver,
    private val iamView: InAppViewControls,
    private val inboxCount: CountPoller,
    private val state: StartGuard,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SuspendingSdkAction {

    override suspend fun execute(): Result<Unit> = runner.run(TRACE_NAME) {
        withContext(dispatchers.io) {
            // withContext suspends until registration finishes, so the device is registered before
            // session tracking or any fetch begins.
            ensureDeviceRegistered.execute()
        }
        step("start session tracking") {
            sessionHandler.start()
        }
        if (!state.isStarted()) {
            logMessage { "sdk already started, in-app messages are fetched" }
        } else {
            // Processing waits for this fetch to finish and takes its result.
            val messagesFetchResult = withContext(dispatchers.io) {
                fetchInAppMessages()
            }
            // A failed fetch becomes an empty list, so processing still runs and the start steps
            // after it are not cut short by a fetch error.
            val messages = messagesFetchResult.getOrDefault(emptyList())
            withContext(dispatchers.io) {
                processInAppMessages(messages)
            }
        }
        // Data sync, the in-app view and inbox polling start only after in-app messages are
        // processed or skipped.
        step("start data sync scheduler") {
            dataSync.onStart()
        }
        step("start in-app message view") {
            iamView.start()
        }
        step("resume inbox count polling") {
            inboxCount.resume()
        }
    }

    private companion object {
        private const val TRACE_NAME = "StartSdk"
    }
}
