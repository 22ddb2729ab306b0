/*
 * Creates the SDK's coroutine scope on the default dispatcher. Its SupervisorJob keeps a failing
 * child from cancelling the scope or its siblings.
 */
package com.pelveno.core.internal.coroutine

import com.pelveno.core.internal.log.LogPrinter
import com.pelveno.core.internal.log.LogPriority
import com.pelveno.core.internal.log.LogSanitizer
import com.pelveno.core.internal.log.logIfEnabled
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

fun createScope(
    dispatchers: Dispatchers,
    sink: LogPrinter
): CoroutineScope {
    // Uncaught exceptions from launched coroutines are logged with their stack trace at error
    // priority under the "Pelveno" tag.
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        sink.logIfEnabled(LogPriority.ERROR, "Pelveno") {
            "Uncaught: ${LogSanitizer.stackTraceOf(throwable)}"
        }
    }

    return CoroutineScope(SupervisorJob() + dispatchers.default + coroutineExceptionHandler)
}
