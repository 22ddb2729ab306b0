/*
 * Lets only one caller start until reset, because getAndSet checks and sets in a single atomic
 * step.
 */
package com.pelveno.core.internal.lifecycle

import java.util.concurrent.atomic.AtomicBoolean

class StartGuard {
    private val started = AtomicBoolean(false)

    fun isStarted(): Boolean = started.get()

    fun tryStart(): Boolean = !started.getAndSet(true)

    fun reset() {
        started.set(false)
    }
}
