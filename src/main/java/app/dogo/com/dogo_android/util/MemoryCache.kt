package app.dogo.com.dogo_android.util

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept in memory for the app's lifetime, one per key (a dog id, a language key).
 */
class MemoryCache<T : Any> {
    private val values = ConcurrentHashMap<String, T>()

    fun get(key: String): T? = values[key]

    fun put(key: String, value: T) {
        values[key] = value
    }

    fun clear() {
        values.clear()
    }
}
