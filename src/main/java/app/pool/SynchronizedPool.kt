package app.pool

/**
 * Synchronized (thread safe) pool of objects.
 *
 * @param T The contained type.
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    /**
     * A private lock, so outside code cannot synchronize on the same monitor.
     */
    private val lock: Any = Any()

    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

}
