/*
 * Defers operations until start. execute runs or launches an operation whose gate is complete and
 * otherwise queues it, and start completes the gates and launches each queued operation that
 * became ready. Operations needing a user stay queued until a start with byUser true.
 */
package com.pelveno.core.internal.coroutine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Holds back operations until the SDK has started. Operations that need a user
 * additionally wait until a start with [start]'s `byUser` set to true.
 */
class InitGate {

    private val startedGate: CompletableDeferred<Unit> = CompletableDeferred()
    private val userGate: CompletableDeferred<Unit> = CompletableDeferred()

    private val lock = Any()
    private val operations = mutableListOf<Operation>()

    /**
     * Counts launched operations not yet finished. It changes only under lock, going up before a
     * launch and down when the job completes.
     */
    private var pendingCount: Int = 0

    private fun isReady(operation: Operation): Boolean {
        return if (operation.needsUser) userGate.isCompleted else startedGate.isCompleted
    }

    private fun launchOperation(operation: Operation) {
        // An operation whose scope is no longer active is dropped without running.
        if (!operation.scope.isActive) return
        synchronized(lock) { pendingCount += 1 }
        launchCounted(operation)
    }

    private fun launchCounted(operation: Operation) {
        val job = operation.scope.launch { operation.block() }
        job.invokeOnCompletion { synchronized(lock) { pendingCount -= 1 } }
    }

    private fun execute(operation: Operation) {
        val runNow: Boolean
        synchronized(lock) {
            if (!isReady(operation)) {
                operations.add(operation)
                return
            }
            // An operation runs inline only while no launched operation is unfinished, so new work
            // does not start on the caller ahead of earlier launched work.
            runNow = pendingCount == 0
        }
        if (runNow) {
            operation.block()
        } else launchOperation(operation)
    }

    suspend fun awaitStarted() {
        startedGate.await()
    }

    suspend fun awaitUserStarted() {
        userGate.await()
    }

    val isStarted: Boolean get() = startedGate.isCompleted

    /**
     * Each gate completes only once. If start(false) is followed by start(true), the user gate
     * opens on the second call, which also releases the queued user operations.
     */
    internal fun start(byUser: Boolean) {
        val readyOperations = synchronized(lock) {
            startedGate.complete(Unit)
            if (byUser) userGate.complete(Unit)

            val readyOperations = operations.filter { isReady(it) }
            operations.removeAll(readyOperations)
            // Ready operations in inactive scopes are removed from the queue but never run.
            val activeOperations = readyOperations.filter { it.scope.isActive }
            pendingCount += activeOperations.size
            activeOperations
        }
        for (readyOperation in readyOperations) {
            launchCounted(readyOperation)
        }
    }

    fun launch(
        scope: CoroutineScope,
        operation: () -> Unit
    ) {
        execute(Operation(scope, operation, needsUser = false))
    }

    fun launchWithUser(
        scope: CoroutineScope,
        operation: () -> Unit
    ) {
        execute(Operation(scope, operation, needsUser = true))
    }

    private class Operation(
        val scope: CoroutineScope,
        val block: () -> Unit,
        val needsUser: Boolean
    )
}
