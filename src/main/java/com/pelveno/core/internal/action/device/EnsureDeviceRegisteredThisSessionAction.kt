package com.pelveno.core.internal.action.device

import com.pelveno.core.data.local.database.manager.DevicesDbManager
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.log.LogSanitizer
import kotlinx.coroutines.withContext
import model.TriState

/**
 * Ensures the device is registered once per session.
 *
 * Once the session flag is set, subsequent calls no-op. Otherwise it forgets the locally known
 * synced devices, reads the push token, passes it to the current device, and requests a data sync.
 */
class EnsureDeviceRegisteredThisSessionAction(
    private val configRepository: ConfigRepository,
    private val devicesDb: DevicesDbManager,
    private val currentDevice: CurrentDevice,
    private val sync: SyncDispatcher,
    private val session: AtomicFlag,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : DeviceAction {

    override suspend fun execute(): Result<Unit> =
        runner.run("EnsureDeviceRegisteredThisSession") { trace ->
            if (session.isSet()) {
                trace.logMessage { "device already sent this session" }
                return@run
            }

            // Forget devices already synced with the backend
            trace.step(
                "forget synced devices in local database",
                detail = { "count=$it" },
            ) {
                withContext(dispatchers.io) {
                    // Only rows marked TRUE are removed; FALSE and other states stay. For example,
                    // 3 stored rows with 2 TRUE deletes 2 and logs count=2.
                    val deletedCount = devicesDb.getAll()
                        .filter { it.isSynchronizedWithBackend == TriState.TRUE }
                        .also { forgottenDevices ->
                            if (forgottenDevices.isNotEmpty()) devicesDb.delete(forgottenDevices)
                        }
                        .count()

                    deletedCount
                }
            }

            // The token is masked before it reaches the trace.
            val pushToken = trace.step("read push token", { LogSanitizer.masked(it) }) {
                configRepository.getPushToken()
            }

            // Saved after the delete, so this entry is not among the removed rows.
            currentDevice.save(trace, pushToken)

            trace.step("request data sync") {
                sync.request()
            }

            // Set only after every step completes, so if any step throws, the latch stays unset
            // and the next call repeats the whole sequence.
            session.set()
        }
}
