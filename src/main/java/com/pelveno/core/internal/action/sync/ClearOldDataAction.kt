/*
 * Deletes local records older than a retention cutoff from six local stores as one traced sync
 * job. invoke takes the time from the injected clock, subtracts one or 24 hours depending on
 * configuration, formats the result as a string and passes that same cutoff to six private clear
 * methods in a fixed order. Each clear method runs as its own named action through the runner,
 * deletes through one database manager inside a traced step, and calls reportRemovedRows only when
 * something was removed. The methods share no mutable state, only the constructor's collaborators.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.EventsDbManager
import com.pelveno.core.data.local.database.manager.InAppInteractionsDbManager
import com.pelveno.core.data.local.database.manager.InboxDatabaseManager
import com.pelveno.core.data.local.database.manager.InteractionsDbManager
import com.pelveno.core.data.local.database.manager.RecomEventsDbManager
import com.pelveno.core.data.local.database.manager.WrappedLinksDbManager
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.log.ReportingLogger
import com.pelveno.core.util.DateTimeUtils
import config.SdkConfiguration
import java.time.Instant
import java.time.ZoneId

/**
 * clock returns epoch milliseconds and is the only time source here, so a fixed clock in a test
 * gives a fixed cutoff.
 */
internal class ClearOldDataAction(
    private val interactionsDb: InteractionsDbManager,
    private val inAppInteractionsDb: InAppInteractionsDbManager,
    private val eventsDb: EventsDbManager,
    private val inboxDb: InboxDatabaseManager,
    private val recomEventsDb: RecomEventsDbManager,
    private val wrappedLinksDb: WrappedLinksDbManager,
    private val configuration: SdkConfiguration,
    private val remoteLog: ReportingLogger,
    private val clock: () -> Long,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncJob {

    override suspend operator fun invoke(): Result<Unit> =
        runner.run(name = "ClearOldData") { trace ->
            // Short retention keeps one hour of local data, otherwise a full day
            val keepHours = if (configuration.isShortDataRetention()) 1L else 24L
            // The cutoff is computed in the device's default zone. For example, with the clock at
            // 15:30 local time, short retention gives 14:30 the same day and the default gives
            // 15:30 the previous day. Because ZonedDateTime.minusHours works on the instant
            // timeline, the gap is exactly that many hours even across a daylight-saving change.
            val intervalDate = Instant.ofEpochMilli(clock())
                .atZone(ZoneId.systemDefault())
                .minusHours(keepHours)
            // with(DateTimeUtils) brings the formatIsoSeconds extension into scope. Each store
            // receives this string rather than an Instant, so all six deletions use one identical
            // cutoff text.
            val intervalDataString = with(DateTimeUtils) { intervalDate.formatIsoSeconds() }
            trace.recordValues("before" to intervalDataString)

            // The six clears run one after another in this order, each with the same cutoff.
            clearInteractions(intervalDataString)
            clearInAppInteractions(intervalDataString)
            clearEvents(intervalDataString)
            clearInboxStatuses(intervalDataString)
            clearRecommendationEvents(intervalDataString)
            clearWrappedLinks(intervalDataString)
        }

    private suspend fun clearInteractions(before: String): Result<Unit> =
        runner.run(name = "ClearOldInteractions") { trace ->
            val removed = trace.step(
                name = "delete outdated interactions from local database",
                detail = { removed -> "count=${removed.size}" },
            ) {
                // The first three managers return the removed rows themselves, while the inbox,
                // recommendation and link managers return a count. The trace detail therefore uses
                // size here and the number itself there.
                interactionsDb.deleteOutdatedInteractions(intervalDataString = before)
            }
            // Nothing is sent to the remote log when no rows were removed.
            if (removed.isNotEmpty()) {
                // Each removed row becomes one message through its toString.
                reportRemovedRows(trace) { removed.map { it.toString() } }
            }
        }

    private suspend fun clearInAppInteractions(before: String): Result<Unit> =
        runner.run(name = "ClearOldInAppInteractions") { trace ->
            val removed = trace.step(
                name = "delete outdated in-app interactions from local database",
                detail = { removed -> "count=${removed.size}" },
            ) {
                inAppInteractionsDb.deleteOutdatedInteractions(intervalDataString = before)
            }
            if (removed.isNotEmpty()) {
                reportRemovedRows(trace) { removed.map { it.toString() } }
            }
        }

    private suspend fun clearEvents(before: String): Result<Unit> =
        runner.run(name = "ClearOldEvents") { trace ->
            val removed = trace.step(
                name = "delete outdated events from local database",
                detail = { removed -> "count=${removed.size}" },
            ) {
                eventsDb.deleteOutdatedEvents(intervalDataString = before)
            }
            if (removed.isNotEmpty()) {
                reportRemovedRows(trace) { removed.map { it.toString() } }
            }
        }

    private suspend fun clearInboxStatuses(before: String): Result<Unit> =
        runner.run(name = "ClearOldInboxStatuses") { trace ->
            val deletedCount = trace.step(
                name = "delete outdated inbox statuses from local database",
                detail = { deletedCount -> "count=$deletedCount" },
            ) {
                inboxDb.deleteOldStatuses(thresholdDate = before)
            }
            // Only a positive count is reported, so zero produces no remote log entry.
            if (deletedCount > 0) {
                // A count is reported as a single message. For example, 3 deleted statuses log
                // "3".
                reportRemovedRows(trace) { listOf(deletedCount.toString()) }
            }
        }

    private suspend fun clearRecommendationEvents(before: String): Result<Unit> =
        runner.run(name = "ClearOldRecommendationEvents") { trace ->
            val deletedCount = trace.step(
                name = "delete outdated recommendation events from local database",
                detail = { deletedCount -> "count=$deletedCount" },
            ) {
                recomEventsDb.deleteOutdatedEvents(thresholdDate = before)
            }
            if (deletedCount > 0) {
                reportRemovedRows(trace) { listOf(deletedCount.toString()) }
            }
        }

    private suspend fun clearWrappedLinks(before: String): Result<Unit> =
        runner.run(name = "ClearOldWrappedLinks") { trace ->
            val deletedCount = trace.step(
                name = "delete outdated link clicks from local database",
                detail = { deletedCount -> "count=$deletedCount" },
            ) {
                wrappedLinksDb.deleteOutdatedLinkClicks(thresholdDate = before)
            }
            if (deletedCount > 0) {
                reportRemovedRows(trace) { listOf(deletedCount.toString()) }
            }
        }

    /**
     * The messages are passed on as a lambda, so the strings are built only when the step runs
     * and logs them.
     */
    private suspend fun reportRemovedRows(trace: ActionTrace, messages: () -> List<String>) {
        trace.step(name = "report removed rows to remote log") {
            // The messages are joined with joinToString's default ", " separator into one info
            // line, so rows a and b log as "a, b".
            remoteLog.info(messages().joinToString())
        }
    }
}
