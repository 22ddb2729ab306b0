/*
 * Registers this device with the server: the stored push token is read and saved with the current
 * device, a contact-scope sync sends them, and the session flag is then set, all as named steps of
 * one traced run.
 */
package com.pelveno.core.internal.action.device

import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.sync.SyncScope
import com.pelveno.core.internal.action.sync.SyncStatus
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.log.LogSanitizer

class RegisterDeviceAction(
    private val configRepository: ConfigRepository,
    private val currentDevice: CurrentDevice,
    private val sync: SyncDispatcher,
    private val session: AtomicFlag,
    private val runner: ActionRunner,
) : SyncDeviceAction {

    override suspend fun execute(): Result<SyncStatus> =
        runner.run("RegisterDevice") { trace ->
            // The push token is masked before it reaches the trace log
            val token = trace.step("read push token", { LogSanitizer.masked(it) }) {
                configRepository.getPushToken()
            }
            currentDevice.save(trace, token)
            val result = trace.step("send device and user to server") {
                sync.runSync(SyncScope.CONTACT)
            }
            // Reached only if the sync step returns, so the flag is set after the send has
            // finished.
            session.set()
            result
        }
}
