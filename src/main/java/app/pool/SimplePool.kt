package app.pool

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param T The contained type.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : ObjectPool<T> {

    private val pool: Array<Any?>

    private var size = 0

    init {
        // Zero or negative sizes are rejected, so the backing array always has at least one slot.
        require(!(maxPoolSize <= 0)) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    /**
     * Last in, first out: the most recently released instance is handed out first.
     */
    override fun acquire(): T? {
// If there's an instance dont GC.
        if (size > 0) {
// Read the instance
            val index: Int = --size
            val instance: Any? = pool[index]
// Remove the reference from the pool
            pool[index] = null
            return instance as T
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Releasing the same instance twice throws; the check scans every pooled slot.
        check(!contains(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            ++size
            return true
        }
        // When the pool is full the instance is not kept, and false is returned.
        return false
    }

    private operator fun contains(instance: T): Boolean {
        val size: Int = this.size
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

}
