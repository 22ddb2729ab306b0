package logging2

import org.slf4j.Logger

/**
 * Whether trace-level logging is enabled.
 */
fun Logger.isTraceEnabled(): Boolean = isTraceEnabled
