package com.pelveno.core.internal.action.sync

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.action.trace.Traceable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SyncDataAction(
    private val contactSteps: List<SyncTask>,
    private val dataSteps: List<SyncTask>,
    private val runner: ActionRunner,
    private val stepLock: Mutex = Mutex(),
) {

    /**
     * A failure from the runner passes through here; syncNow maps it to ABORTED.
     */
    suspend operator fun invoke(scope: SyncScope): Result<SyncStatus> =
        sync(scope).map { it.result }

    private suspend fun sync(scope: SyncScope): Result<SyncResult> =
        runner.run("Sync", collapseOnSuccess = true) { trace ->
            trace.recordValues("scope" to scope)
            val steps = when (scope) {
                SyncScope.CONTACT -> contactSteps
                SyncScope.ALL -> contactSteps + dataSteps
            }
            runSteps(trace, steps)
        }

    // A failed data step leaves the sync INCOMPLETE with its own warning
    // line while the remaining steps still run. A failed contact step
    // aborts the sync, since contact data must be sent first.
    private suspend fun runSteps(trace: ActionTrace, steps: List<SyncTask>): SyncResult {
        var status = SyncStatus.COMPLETED
        val sent = mutableListOf<String>()
        steps.forEachIndexed { index, step ->
            val result = stepLock.withLock { step.execute() }
            // E.g. the second of five steps reads "step 2 of 5".
            val position = "step ${index + 1} of ${steps.size}"
            when {
                // Contact steps always lead the list, so an index below their count marks a
                // contact step.
                result.isFailure && index < contactSteps.size -> {
                    trace.logMessage { "$position failed, contact data must be sent first" }
                    return SyncResult(SyncStatus.ABORTED, sent)
                }
                result.isFailure -> {
                    status = SyncStatus.INCOMPLETE
                    trace.logMessage { "$position failed" }
                }
                else -> when (result.getOrThrow()) {
                    PushResult.ABORT -> {
                        trace.logMessage { "stopped after $position" }
                        return SyncResult(SyncStatus.ABORTED, sent)
                    }
                    // Results other than CONTINUE and ABORT neither count as sent nor stop the
                    // sync.
                    PushResult.CONTINUE -> sent += step.name
                    else -> Unit
                }
            }
        }
        return SyncResult(status, sent)
    }

    // Trace label: the status first, then the names of the sent steps or,
    // for a COMPLETED sync that sent nothing, "nothing to send".
    private class SyncResult(
        val result: SyncStatus,
        private val sent: List<String>,
    ) : Traceable {
        override val isSuccessful: Boolean get() = result.isSuccessful
        override val traceLabel: String
            get() = when {
                // E.g. "INCOMPLETE  sent=a, b" after steps a and b were sent.
                sent.isNotEmpty() -> "$result  sent=${sent.joinToString()}"
                result == SyncStatus.COMPLETED -> "$result  nothing to send"
                else -> result.toString()
            }
    }
}
