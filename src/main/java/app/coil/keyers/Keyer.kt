package app.coil.keyers

import coil3.request.Options

/**
 * Creates cache keys for data of type [T].
 */
interface Keyer<in T : Any> {

    /**
     * Create and return the cache key for [data] or null if this instance cannot handle [data].
     */
    fun key(data: T, options: Options): String?
}
