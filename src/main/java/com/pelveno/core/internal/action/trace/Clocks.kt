/*
 * Provides the default clock, which reads the monotonic nanosecond counter System.nanoTime.
 */
package com.pelveno.core.internal.action.trace

internal object Clocks {
    val systemClock: Clock = Clock { System.nanoTime() }
}
