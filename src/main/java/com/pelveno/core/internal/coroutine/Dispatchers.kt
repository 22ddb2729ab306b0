package com.pelveno.core.internal.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A container for the coroutine dispatchers used by the SDK.
 */
interface Dispatchers {

    /**
     * A coroutine dispatcher for main thread work
     */
    val main: CoroutineDispatcher

    /**
     * A coroutine dispatcher for I/O work or blocking calls
     */
    val io: CoroutineDispatcher

    /**
     * A coroutine dispatcher for CPU-intensive work outside the main thread,
     * [kotlinx.coroutines.Dispatchers.Default]
     */
    val default: CoroutineDispatcher
}
