package pool

/**
 * Interface for managing a pool of objects.
 *
 * @param <T> The pooled type.
 */
interface Pool<T : Any> {
    /**
     * Acquire an object from this pool. Return null if failed to acquire an object.
     *
     * @return An instance of `T`.
     */
    fun acquire(): T?

    /**
     * Release an object to this pool.
     *
     * @param instance The instance to release.
     * @return Whether the instance was put in the pool.
     */
    fun release(instance: T): Boolean
}
