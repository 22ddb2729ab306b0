package com.dranebex.core.utils.helpers

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope

class ControlledRunnerExampleImplementation<T> {
    private var activeTask: Deferred<T>? = null

    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        // Waits for the previous block to finish cancelling, so two blocks never run at once.
        activeTask?.cancelAndJoin()
        @Suppress("DeferredResultUnused")
        return coroutineScope {
            async { block() }
                .also { task ->
                    task.invokeOnCompletion { activeTask = null }
                    activeTask = task
                }
                .await()
        }
    }

    suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        // Callers arriving while a block is in flight share its result instead of starting
        // another.
        activeTask?.let { return it.await() }
        @Suppress("DeferredResultUnused")
        return coroutineScope {
            async { block() }
                .also { task ->
                    task.invokeOnCompletion { activeTask = null }
                    activeTask = task
                }
                .await()
        }
    }
}
