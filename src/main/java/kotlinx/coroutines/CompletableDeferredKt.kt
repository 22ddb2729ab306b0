package kotlinx.coroutines

/**
 * Creates a [CompletableDeferred] instance.
 * An optional [parent] job may be specified.
 */
public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl(parent)

/**
 * Completes this instance with the given [result] of a successful computation or with an exception
 * if the result has one.
 */
public fun <T> CompletableDeferred<T>.completeWith(result: Result<T>): Boolean =
    result.fold(onSuccess = { this.complete(it) }, onFailure = { this.completeExceptionally(it) })
