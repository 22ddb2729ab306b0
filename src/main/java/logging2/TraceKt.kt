package logging2

import org.slf4j.Logger

/**
 * Whether trace-level logging is enabled.
 */
<<<<<<< HEAD
fun Logger.isTraceEnabled(): Boolean = isTraceEnabled
=======
fun Logger.isTraceEnabled(): Boolean = isTraceEnabled()
>>>>>>> part/obf
