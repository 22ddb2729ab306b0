/*
 * Records a click on a wrapped deeplink by running under a trace named "TrackDeeplinkClick",
 * skipping null or blank links, saving the link on the IO dispatcher, then requesting a data sync.
 */
package com.pelveno.core.internal.action.deeplink

import com.pelveno.core.data.local.database.manager.WrappedLinksDbManager
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import kotlinx.coroutines.withContext

class TrackDeeplinkClickAction(
    private val wrappedLinksDb: WrappedLinksDbManager,
    private val sync: SyncDispatcher,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) {

    suspend operator fun invoke(wrappedLink: String?): Result<Unit> =
        runner.run("TrackDeeplinkClick") { track(wrappedLink) }

    private suspend fun ActionTrace.track(wrappedLink: String?) {
        // Null, empty or whitespace-only links end the action early, so neither the save nor the
        // sync request runs.
        if (wrappedLink.isNullOrBlank()) {
            logMessage { "no wrapped link, nothing to track" }
            return
        }
        step("save link click to local database") {
            withContext(dispatchers.io) { wrappedLinksDb.save(wrappedLink) }
        }
        // Placed after the save step so the click is stored before a sync is requested.
        step("request data sync") { sync.request() }
    }
}
