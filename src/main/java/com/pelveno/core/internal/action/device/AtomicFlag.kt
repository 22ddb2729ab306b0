/*
 * A thread-safe boolean flag, starting cleared, that callers can set, clear and query.
 */
package com.pelveno.core.internal.action.device

import java.util.concurrent.atomic.AtomicBoolean

class AtomicFlag {
    private val flag = AtomicBoolean(false)

    fun isSet(): Boolean = flag.get()
    fun clear() = flag.set(false)
    fun set() = flag.set(true)
}
