package app.pool

/**
 * A pool of N instances of T.
 *
 * @param T The pooled type.
 */
interface ObjectPool<T : Any> {
    /**
     * Acquires an object from the pool.
     *
     * @return An object or null if the pool is empty.
     */
    fun acquire(): T?

    /**
     * Release an object into the pool.
     *
     * @param instance The instance to release.
     * @return True if the object was pooled.
     */
    fun release(instance: T): Boolean
}
