package app.dogo.com.dogo_android.repository.local

import okhttp3.Cache

/** The HTTP cache that content responses are kept in (see CacheControlInterceptor). */
class ContentRepository(private val cache: Cache) {

    /** Drops every cached response, so the next content reads go to the network. */
    fun clearCache() = cache.evictAll()
}
