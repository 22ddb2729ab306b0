package logging2

import Kf.c_2

/**
 * Whether trace-level logging is enabled.
 */
fun c_2.isTraceEnabled(): Boolean = g()
