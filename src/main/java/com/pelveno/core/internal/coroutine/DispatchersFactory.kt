/*
 * Wraps the given main and I/O dispatchers in a Dispatchers whose default is always kotlinx
 * Dispatchers.Default.
 */
package com.pelveno.core.internal.coroutine

import kotlinx.coroutines.CoroutineDispatcher

fun createDispatchers(
    main: CoroutineDispatcher,
    io: CoroutineDispatcher
): Dispatchers = object : Dispatchers {
    override val main: CoroutineDispatcher = main
    override val io: CoroutineDispatcher = io
    override val default: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
}
