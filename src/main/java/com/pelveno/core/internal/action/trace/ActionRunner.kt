package com.pelveno.core.internal.action.trace

import com.pelveno.core.internal.log.LogPrinter
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

/**
 * Runs an action under an [ActionTrace].
 *
 * Never throws: the block's failure is recorded into the trace, reported through the
 * [FailureReporter] when requested, and returned as [Result.failure]. Only cancellation is
 * rethrown. A call made while another action runs nests under the enclosing trace found in the
 * coroutine context.
 */
class ActionRunner(
    private val sink: LogPrinter,
    private val failureReporter: FailureReporter,
    private val clock: Clock = Clocks.systemClock,
    private val newRootId: () -> String = { UUID.randomUUID().toString().take(6) },
) {

    private companion object {}

    /**
     * Executes [block] under a fresh trace and never throws (bar cancellation).
     *
     * @param name the action name.
     * @param reportFailure whether a failure is passed to the [FailureReporter].
     */
    suspend fun <T> run(
        name: String,
        reportFailure: Boolean = true,
        collapseOnSuccess: Boolean = false,
        block: suspend ActionTrace.(ActionTrace) -> T,
    ): Result<T> {
        val enclosingTrace = coroutineContext[TraceContextElement.Key]?.trace
        enclosingTrace?.ensureStarted()

        // A nested trace takes the enclosing trace's next step id, sits one level deeper and
        // writes to its log.
        val trace = when (enclosingTrace) {
            null -> ActionTraceImpl(newRootId(), 0, name, sink, clock, collapseOnSuccess)
            else -> ActionTraceImpl(
                enclosingTrace.nextStepId(),
                enclosingTrace.depth + 1,
                name,
                enclosingTrace.log,
                clock,
                collapseOnSuccess,
            )
        }

        return try {
            // Installing the trace in the context lets actions started inside block nest under it.
            val value = withContext(TraceContextElement(trace)) { trace.block(trace) }
            trace.succeed(value)
            Result.success(value)
        } catch (e: CancellationException) {
            trace.cancel()
            throw e
        } catch (e: Throwable) {
            trace.fail(e)
            if (reportFailure) {
                // The step label comes from the trace, so the reporter sees which step failed.
                failureReporter.reportFailure(name, trace.stepNameForError(e), e)
            }
            Result.failure(e)
        }
    }
}
