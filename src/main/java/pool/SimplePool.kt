package pool

/**
 * Simple (non-synchronized) implementation of a pool of objects. Warning, this class is not thread ready, you should protect all interactions between acquire() and release(). You have been
 * warned.
 *
 *
 * Callers of release() are responsible for resetting the state of the object being pooled before the object is released.
 *
 * @param <T> The pooled type.
 */
public open class SimplePool<T : Any>
(
    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max size of the pool.
     *
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    maxPoolSize: Int,
) : Pool<T> {
    /**
     * Slots 0 until size hold pooled objects; every slot from size onward is null.
     */
    private val pool: Array<Any?>
    private var size: Int = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    /**
     * Last in, first out: the most recently released object is handed out first.
     */
    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = pool[lastPooledIndex] as T

            // Clearing the slot drops the pool's reference to the handed-out object.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    public override fun release(instance: T): Boolean {
        // Compares by identity across all pooled objects, so releasing the same object twice
        // throws.
        check(!isInPool(instance)) { "Already in the pool!" }

        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // A full pool does not keep the instance and reports false.
        return false
    }

    private fun isInPool(element: T): Boolean {
        for (i in 0..<size) {
            if (pool[i] === element) {
                return true
            }
        }
        return false
    }
}
