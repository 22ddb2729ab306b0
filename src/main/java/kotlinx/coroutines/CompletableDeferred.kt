package kotlinx.coroutines

/**
 * A [Deferred] implementation that is created in an _incomplete_ state and must be explicitly completed
 * by calling [complete] or [completeExceptionally].
 * It can be used a bridge to adapt callback-based or reactive APIs to the coroutine world:
 * ```
 * fun asyncFoo(): Deferred<Foo> {
 *     val result = CompletableDeferred<Foo>()
 *     foo { x -> result.complete(x) }
 *     return result
 * }
 * ```
 */
public interface CompletableDeferred<T> : Deferred<T> {
    /**
     * Completes this deferred value with a given [value].
     */
    public fun complete(value: T): Boolean

    /**
     * Completes this deferred value exceptionally with a given [exception].
     */
    public fun completeExceptionally(exception: Throwable): Boolean
}
