/*
 * Changes the notifications-enabled setting and passes the change on. invoke runs the work as one
 * named ActionRunner trace and reads the stored value, stopping early if nothing changed.
 * Otherwise it sets the session flag, saves the new value and logs an enabled or disabled
 * lifecycle event. It then passes the push token and state to the current device and requests a
 * sync.
 */
package com.pelveno.core.internal.action.device

import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.lifecycle.LifecycleEvents
import com.pelveno.core.internal.log.LogSanitizer
import events.Event

class UpdateNotificationsEnabledAction(
    private val configRepository: ConfigRepository,
    private val currentDevice: CurrentDevice,
    private val sync: SyncDispatcher,
    private val session: AtomicFlag,
    private val lifecycleEvents: LifecycleEvents,
    private val runner: ActionRunner
) {
    suspend operator fun invoke(enabled: Boolean): Result<Unit> =
        runner.run("UpdateNotificationsEnabled") {
            recordValues("enabled" to enabled)
            update(enabled)
        }

    private suspend fun ActionTrace.update(enabled: Boolean) {
        val storedEnabled = step("read stored notifications state", detail = { "enabled=$it" }) {
            configRepository.isNotificationsEnabled()
        }
        // Returning here skips every later step, so repeating the current value neither sets the
        // session flag nor requests a sync.
        if (enabled == storedEnabled) {
            logMessage { "notifications state unchanged" }
            return
        }

        session.set()
        step("save notifications state to local settings") {
            configRepository.setNotificationsEnabled(enabled)
        }
        lifecycleEvents.log(this, if (enabled) Event.enabledState() else Event.disabledState())
        // The step detail comes from LogSanitizer::masked rather than the raw token text.
        val token = step("read push token", detail = LogSanitizer::masked) {
            configRepository.getPushToken()
        }
        currentDevice.save(this, token, enabled)
        step("request data sync") {
            sync.request()
        }
    }
}
