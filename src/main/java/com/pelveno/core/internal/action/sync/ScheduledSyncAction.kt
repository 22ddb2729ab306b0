package com.pelveno.core.internal.action.sync

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.platform.BackgroundWork
import config.SdkConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Drives data sync while the SDK runs: on start it takes over from the background work and asks
 * for a sync at a steady pace; on stop it asks for a last sync and leaves the rest to the
 * background work; on reset it clears outdated local data after a short random delay.
 */
internal class ScheduledSyncAction(
    private val sync: SyncDispatcher,
    private val clearOldData: SyncJob,
    private val backgroundWork: BackgroundWork,
    private val configuration: SdkConfiguration,
    private val delayProvider: () -> Long,
    private val scope: CoroutineScope,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncObserver {

    private var periodicJob: Job? = null

    @Synchronized
    override fun onStart() {
        backgroundWork.cancel()
        periodicJob?.cancel()
        periodicJob = scope.launch(dispatchers.io) {
            while (isActive) {
                sync.request()
                delay(if (configuration.isShortDataRetention()) SHORT_INTERVAL_MS else INTERVAL_MS)
            }
        }
    }

    @Synchronized
    override fun onStop() {
        periodicJob?.cancel()
        periodicJob = null
        sync.request()
        backgroundWork.schedule()
    }

    override fun onReset() {
        scope.launch(dispatchers.io) {
            delay(delayProvider())
            runner.run("ScheduledClearOldData") { clearOldData() }
        }
    }

    private companion object {
        const val INTERVAL_MS = 30_000L
        const val SHORT_INTERVAL_MS = 10_000L
    }
}
