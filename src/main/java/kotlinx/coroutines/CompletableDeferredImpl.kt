/*
 * Deferred finished by hand: both complete calls go through makeCompleting, and the readers cast
 * the stored state back to T.
 */
package kotlinx.coroutines

import kotlinx.coroutines.selects.SelectClause1

internal class CompletableDeferredImpl<T>(
    parent: Job?
) : JobSupport(true), CompletableDeferred<T> {
    /**
     * Registers with the parent, if any, so cancelling it reaches this deferred.
     */
    init { initParentJob(parent) }

    override fun getCompleted(): T = getCompletedInternal() as T
    override suspend fun await(): T = awaitInternal() as T
    override val onAwait: SelectClause1<T> get() = onAwaitInternal as SelectClause1<T>

    // Cancelling completes this deferred at once
    override val onCancelComplete: Boolean get() = true
    override fun complete(value: T): Boolean = makeCompleting(value)
    override fun completeExceptionally(exception: Throwable): Boolean = makeCompleting(CompletedExceptionally(exception))
}
