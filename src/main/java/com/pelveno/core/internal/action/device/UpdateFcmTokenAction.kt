/*
 * Handles a new push token by comparing it with the stored one and, only when it differs, saving
 * it locally, passing it to the current device record, requesting a data sync and setting the
 * session flag. All of this runs inside the runner's trace, and only the masked token is recorded
 * there.
 */
package com.pelveno.core.internal.action.device

import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.log.LogSanitizer

class UpdateFcmTokenAction(
    private val configRepository: ConfigRepository,
    private val currentDevice: CurrentDevice,
    private val sync: SyncDispatcher,
    private val session: AtomicFlag,
    private val runner: ActionRunner,
) {
    suspend operator fun invoke(token: String): Result<Unit> = runner.run("UpdateFcmToken") { trace ->
        trace.recordValues("token" to { LogSanitizer.masked(token) })
        update(trace, token)
    }

    private suspend fun update(trace: ActionTrace, token: String) {
        val stored = trace.step("read stored push token", LogSanitizer::masked) {
            configRepository.getPushToken()
        }
        // An unchanged token returns here, so nothing is saved, synced or flagged.
        if (token == stored) {
            return trace.logMessage { "push token unchanged" }
        }

        trace.step("save push token to local settings") {
            configRepository.savePushToken(token)
        }
        with(trace) {
            currentDevice.save(this, token)
            step("request data sync") {
                sync.request()
            }
        }
        // Reached only after a changed token has gone through every step above without throwing.
        session.set()
    }
}
