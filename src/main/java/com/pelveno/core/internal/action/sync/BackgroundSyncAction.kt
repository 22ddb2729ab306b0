/*
 * Runs a background sync: it checks in turn whether the app is in the foreground, whether the SDK
 * has started, and whether unsent data exists, and only then dispatches the sync. Each of these
 * checks can stop early with its own SyncResult. The whole sequence runs inside runner under the
 * name "BackgroundSync", which returns the Result.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.DatabaseManager
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.InitGate
import com.pelveno.core.internal.platform.BackgroundWork
import com.pelveno.core.lifecycle.ActivityHelper
import kotlinx.coroutines.withContext

internal class BackgroundSyncAction(
    private val activityHelper: ActivityHelper,
    private val initGate: InitGate,
    private val databaseManager: DatabaseManager,
    private val sync: SyncDispatcher,
    private val backgroundWork: BackgroundWork,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner
) : SyncAction {

    override suspend operator fun invoke(): Result<SyncResult> {
        return runner.run("BackgroundSync") { syncInBackground() }
    }

    private suspend fun ActionTrace.syncInBackground(): SyncResult {
        val foreground = step("check whether app is in foreground", { "foreground=$it" }) {
            activityHelper.isInForeground()
        }
        // The foreground check comes first, so a foreground app gets SKIPPED_IN_FOREGROUND before
        // the init state or the database is touched.
        if (foreground) return SyncResult.SKIPPED_IN_FOREGROUND

        if (!initGate.isStarted) {
            logMessage { "sdk is not initialized yet" }
            return SyncResult.NOT_INITIALIZED
        }
        val hasData = step("check local database for unsent data", { "hasData=$it" }) {
            // The database query runs on the io dispatcher, not the caller's context.
            withContext(dispatchers.io) { databaseManager.hasUnsentData() }
        }
        if (!hasData) {
            // Nothing left to send, so the periodic sync is no longer needed
            step("cancel periodic background sync") { backgroundWork.cancel() }
            return SyncResult.NO_DATA
        }
        // Both ABORTED and INCOMPLETE map to ABORTED, so only COMPLETED yields SYNCED.
        return when (sync.runSync(SyncScope.ALL)) {
            SyncStatus.COMPLETED -> SyncResult.SYNCED
            SyncStatus.ABORTED, SyncStatus.INCOMPLETE -> SyncResult.ABORTED
        }
    }
}
