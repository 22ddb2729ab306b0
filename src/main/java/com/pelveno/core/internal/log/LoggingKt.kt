package com.pelveno.core.internal.log

import com.pelveno.core.util.DateTimeUtils

/**
 * Logging is enabled in a debug build or when debug view is on.
 */
internal fun isEnabledFor(
    debugBuild: Boolean = false,
    debugView: Boolean = DateTimeUtils.isDebug(),
): Boolean = debugBuild || debugView

/**
 * Prints the line only when the printer is enabled; the message is built only in that case.
 */
internal inline fun LogPrinter.logIfEnabled(
    priority: LogPriority,
    tag: String,
    message: () -> String,
) {
    // The lambda runs only when enabled, so disabled logging builds no string.
    if (isEnabled()) print(priority, tag, message())
}
