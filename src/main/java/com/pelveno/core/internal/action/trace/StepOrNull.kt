/*
 * Runs a step on any ActionTrace, turning each non-cancellation failure into null while
 * cancellation still propagates.
 */
package com.pelveno.core.internal.action.trace

import java.util.concurrent.CancellationException

suspend fun <T> ActionTrace.stepOrNull(
    name: String,
    detail: (T) -> String = { "" },
    block: suspend () -> T
): T? = try {
    step(name, detail, block)
} catch (error: CancellationException) {
    throw error
} catch (error: Throwable) {
    null
}
