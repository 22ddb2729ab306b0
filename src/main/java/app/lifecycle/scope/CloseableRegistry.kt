package app.lifecycle.scope

import kotlinx.coroutines.CoroutineScope

/**
 * Holds keyed and unkeyed closeables and closes them all once on clear().
 */
internal class CloseableRegistry() {
    private val keyedCloseables = LinkedHashMap<String, AutoCloseable>()
    /**
     * Read outside the lock as a fast path. Once it is set, new closeables are closed at once
     * instead of stored.
     */
    @Volatile
    private var isClosed = false

    /**
     * Guards both collections.
     */
    private val lock = SynchronizedObject()
    /**
     * A set, so adding the same instance twice stores it once and clear() closes it once.
     */
    private val closeables = LinkedHashSet<AutoCloseable>()

    constructor(viewModelScope: CoroutineScope) : this() {
        // The scope is stored under a fixed key. A later putCloseable with this key closes the
        // scope and replaces it.
        putCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope.asCloseable())
    }

    constructor(vararg closeables: AutoCloseable) : this() {
        this.closeables.addAll(closeables)
    }

    /**
     * This constructor adds viewModelScope to closeables for you.
     */
    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) : this() {
        putCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope.asCloseable())
        this.closeables.addAll(closeables)
    }

    @Suppress("KotlinConstantConditions")
    private fun closeResource(closeable: AutoCloseable?) {
        // null means there is nothing to close. Any exception from close() is wrapped and
        // propagates to the caller.
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Adds `closeable` into the set of closeables managed by this class.
     * The [AutoCloseable.close] method on added `closeables` will be called automatically if this
     * [CloseableRegistry] is cleared. If this [CloseableRegistry] is already cleared,
     * then the passed `closeable` will be immediately closed.
     * You shouldn't call [AutoCloseable.close] for `closeable` if this method
     * returns successfully.
     *
     * @param closeable closeable object to add.
     */
    fun addCloseable(closeable: AutoCloseable) {
        if (isClosed) {
            closeResource(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }

    /**
     * Adds `closeable` into the set of closeables managed by this class
     * and associates it with `key`.
     * If there was a previous value associated with `key`, it's [AutoCloseable.close]
     * method would be called.
     * The [AutoCloseable.close] method on added `closeables` will be called automatically if this
     * [CloseableRegistry] is cleared. If this [CloseableRegistry] is already cleared,
     * then the passed `closeable` will be immediately closed.
     * You shouldn't call [AutoCloseable.close] for `closeable` if this method
     * returns successfully.
     *
     * @param key      key
     * @param closeable closeable object to add.
     */
    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (isClosed) {
            closeResource(closeable)
            return
        }
        // The replaced value is closed after the lock is released.
        val oldCloseable: AutoCloseable? = synchronized(lock) { keyedCloseables.put(key, closeable) }
        closeResource(oldCloseable)
    }

    /**
     * Marks this registry as closed and closes every keyed and unkeyed closeable it manages.
     * Does nothing if it was already closed.
     */
    fun clear() {
        if (isClosed) {
            return
        }
        // This is set before taking the lock, so calls that run after it close their argument
        // instead of storing it.
        isClosed = true
        synchronized(lock) {
            for (closeable in keyedCloseables.values) {
                closeResource(closeable)
            }
            for (closeable in closeables) {
                closeResource(closeable)
            }
            // keyedCloseables is not emptied, so getCloseable still returns the closed instances.
            closeables.clear()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : AutoCloseable> getCloseable(key: String): T? {
        synchronized(lock) {
            // The cast is unchecked. A wrong T fails with ClassCastException where the caller uses
            // the result, not here.
            return keyedCloseables[key] as T?
        }
    }
}
