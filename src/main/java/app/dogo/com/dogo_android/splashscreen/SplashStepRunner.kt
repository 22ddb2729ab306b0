/*
 * Wraps each splash step in a Firebase Performance trace named by the step's traceId, logs its
 * start and end, and bounds it with the step's timeout. The two variants differ only on a timeout:
 * one reports it and returns a fallback, the other reports it and rethrows. The plain functions at
 * the end delegate to them, taking the performance instance as an argument.
 */
package app.dogo.com.dogo_android.splashscreen

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import logging.ErrorReporter

// Runs a splash step inside a performance trace; on timeout the error is reported and [default] is returned.
internal suspend fun <T> FirebasePerformance.runSplashStep(
        step: SplashStep,
        default: T,
        block: suspend () -> T
): T {
    val trace: Trace = newTrace(step.traceId)
    trace.start()
    ErrorReporter.log("[splash] %s start", step.stepId)
    return try {
        // Only a timeout is caught below, so any other exception from block propagates without the
        // "end" log.
        withTimeout(step.timeoutMs) { block() }.also {
            ErrorReporter.log("[splash] %s end", step.stepId)
        }
    } catch (e: TimeoutCancellationException) {
        AnalyticsTracker.trackError(
            Exception("Splash step timed out: ${step.stepId}", e)
        )
        default
    } finally {
        // Runs on success, timeout or any other failure, so a started trace is always stopped.
        trace.stop()
    }
}

// Same as runSplashStep, but the timeout is rethrown after being reported.
internal suspend fun <T> FirebasePerformance.runSplashStepOrThrow(
        step: SplashStep,
        block: suspend () -> T
): T {
    val trace: Trace = newTrace(step.traceId)
    trace.start()
    ErrorReporter.log("[splash] %s start", step.stepId)
    return try {
        withTimeout(step.timeoutMs) { block() }.also {
            ErrorReporter.log("[splash] %s end", step.stepId)
        }
    } catch (e: TimeoutCancellationException) {
        AnalyticsTracker.trackError(
            Exception("Splash step timed out: ${step.stepId}", e)
        )
        // The caller gets the TimeoutCancellationException, which is a CancellationException, so
        // it must catch it to continue past the failed step.
        throw e
    } finally {
        trace.stop()
    }
}

internal suspend fun <T> runStepWithTimeout(
        firebasePerformance: FirebasePerformance,
        step: SplashStep,
        defaultValue: T,
        block: suspend () -> T
): T = firebasePerformance.runSplashStep(step, defaultValue, block)

internal suspend fun <T> runStepOrThrowWithTimeout(
        firebasePerformance: FirebasePerformance,
        step: SplashStep,
        block: suspend () -> T
): T = firebasePerformance.runSplashStepOrThrow(step, block)
