/*
 * Tracks one in-flight Deferred so that a caller either cancels the running task before starting
 * its own, or awaits the running task instead of starting another; each task sets activeTask back
 * to null when it completes.
 */
package com.kustomer.core.utils.helpers

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ControlledRunnerExampleImplementation<T> {
    private var activeTask: Deferred<T>? = null
    private val joinMutex = Mutex()

    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        // Waits for the cancelled task to finish before the new block starts.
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
        @Suppress("DeferredResultUnused")
        return coroutineScope {
            joinMutex.withLock {
                // Under the mutex, a task that is still running is reused, so concurrent callers
                // await one shared result.
                activeTask ?: async { block() }
                    .also { task ->
                        task.invokeOnCompletion { activeTask = null }
                        activeTask = task
                    }
            }
                .await()
        }
    }
}
