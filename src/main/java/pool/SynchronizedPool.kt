package pool

/**
 * Synchronized thread safe implementation of a pool of objects.
 */
public open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    /**
     * A private lock means no outside code can hold the monitor that guards the pool.
     */
    private val lock = Any()

    override fun acquire(): T? = synchronized(lock) {
        super.acquire()
    }


    override fun release(instance: T): Boolean = synchronized(lock) {
        super.release(instance)
    }
}
