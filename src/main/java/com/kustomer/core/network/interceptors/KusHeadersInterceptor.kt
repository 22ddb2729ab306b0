/*
 * Adds a fixed set of headers to every outgoing request and, once the response arrives, reads a
 * polling interval header to update the poller configuration. If building or sending the request
 * throws an IllegalArgumentException whose message mentions a url, the stored cache entry for that
 * url is logged, then evicted (or the whole cache is cleared when no entry matches), and the
 * request is sent once more. Any other IllegalArgumentException is rethrown. setCache must be
 * called before that recovery path runs, because the cache field is lateinit.
 */
package com.kustomer.core.network.interceptors

import android.os.Build
import com.kustomer.core.listeners.PollerConfigProvider
import com.kustomer.core.utils.extensions.formattedLanguage
import com.kustomer.core.utils.log.KusLog
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.io.FileSystem
import okio.buffer
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale

internal class KusHeadersInterceptor(
    val locale: Locale?,
    private val pollerConfigProvider: PollerConfigProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val original = chain.request()

            // header() replaces any existing value with the same name, so values the caller set
            // for these names are overwritten. Accept-Language falls back to the default locale's
            // language, such as "en", when no locale was given.
            val requestBuilder =
                original.newBuilder()
                    .header("X-Dranebex", "dranebex")
                    .header("Accept-Language", locale?.formattedLanguage() ?: Locale.getDefault().language)
                    .header("x-dranebex-client", "customer-android")
                    .header("x-dranebex-version", "release-v4.0.0")
                    .header("Content-Type", "application/json")
                    .let {
                        addUserAgentHeader(it)
                    }

            val request = requestBuilder.build()
            // The polling interval is read after the response arrives, and the response is
            // returned unchanged.
            return chain.proceed(request).also { response ->
                updateChatPollingInterval(response)
            }
        } catch (e: IllegalArgumentException) {
            // when the exception concerns a url, the matching cache entry is deleted
            // manually and the original request is retried
            KusLog.kusLogError("Exception thrown while intercepting the headers 4.0.0")
            // The match ignores case, so "URL" or "Url" in the message also qualifies. A null
            // message goes to the rethrow branch.
            if (e.message?.contains("url", true) == true) {
                // chain.request() is the request as received, so the retry carries none of the
                // headers added above, and its response skips the polling update.
                val request = chain.request()
                KusLog.kusLogInfo("Cache deleted = ${deleteCacheEntry(request.url, e)}")
                return chain.proceed(request) // retry to proceed the original request
            } else {
                throw e // exception is not related to the cache
            }
        }
    }

    private fun deleteCacheEntry(
        urlToDelete: HttpUrl,
        cause: Throwable
    ): Boolean {
        // try to read the corrupted cache entry saved on the disk
        val cacheEntry = this.readCacheEntry(urlToDelete) ?: "Empty cache entry."

        // The entry is read before this call because eviction removes the stored files for the
        // url.
        val success = this.evictCorruptedCacheEntry(urlToDelete)

        // log exception
        this.reportUrlCacheException(cacheEntry, cause)

        return success
    }

    /**
     * Compares each cached url string with the requested one and removes every match. When nothing
     * matches, it clears the entire cache but still returns false, so the log line in intercept
     * shows false in that case.
     */
    private fun evictCorruptedCacheEntry(httpUrl: HttpUrl): Boolean {
        val urlToDelete = httpUrl.toString()
        KusLog.kusLogInfo("Searching for matching url: $urlToDelete")
        var removed = false
        val cacheUrlIterator = cache.urls()
        while (cacheUrlIterator.hasNext()) {
            if (cacheUrlIterator.next() == urlToDelete) {
                KusLog.kusLogInfo("Found matching URL and Evicting cache entry.")
                cacheUrlIterator.remove() // delete corrupted cache entry
                removed = true
            }
        }
        if (!removed) {
            KusLog.kusLogInfo("No matching URL found.")
            // Delete everything as a fallback
            cache.evictAll()
        }
        return removed
    }

    /**
     * Opens the file named after the cache key with the suffix ".0" in the cache directory and
     * returns its whole content as UTF-8. A missing file gives null, which deleteCacheEntry
     * replaces with a placeholder text.
     */
    private fun readCacheEntry(url: HttpUrl): String? {
        val cacheEntry: String?
        val key = Cache.key(url)
        val source = try {
            FileSystem.SYSTEM.source(File(cache.directory, "$key.0"))
        } catch (e: FileNotFoundException) {
            return null
        }
        // use closes the buffered source even if reading fails.
        cacheEntry = source.buffer().use { it.readUtf8() }
        return cacheEntry
    }

    private fun reportUrlCacheException(
        cacheEntry: String,
        cause: Throwable
    ) {
        // log message
        KusLog.kusLogError("*** CACHE ENTRY START ***")
        KusLog.kusLogInfo(cacheEntry)
        KusLog.kusLogInfo("Reported exception on our end was : ${cause.message} ")
        KusLog.kusLogError("*** CACHE ENTRY END ***")
    }

    private fun updateChatPollingInterval(response: Response) {
        // A missing header and a non-numeric value both give null. For example, "5000" becomes
        // 5000L and is passed to the poller config, while "5s" is ignored and the current interval
        // stays.
        val chatPollingInterval: Long? = try {
            response.headers["x-dranebex-chat-messages-global-poller"]?.toLong()
        } catch (nfe: NumberFormatException) {
            null
        }

        if (chatPollingInterval != null) {
            pollerConfigProvider.updateRefreshInterval(chatPollingInterval)
        }
    }

    private fun addUserAgentHeader(requestBuilder: Request.Builder): Request.Builder {
        try {
            // Any exception here is only logged. The builder comes back without a User-Agent, so
            // the request still goes out.
            requestBuilder.header("User-Agent", getUserAgentHeaderValue())
        } catch (e: Exception) {
            KusLog.kusLogInfo("Error while adding UserAgentHeader", e)
        }
        return requestBuilder
    }

    fun getUserAgentHeaderValue(): String {
        // Gives a value such as "com.dranebex.core/4.0.0 (<model>; android 14;)", built from the
        // device model and the OS release.
        return "com.dranebex.core/4.0.0 (${Build.MODEL}; android ${Build.VERSION.RELEASE};)"
    }

    /**
     * Only the recovery path in intercept reads this field. Reading it before setCache throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cache: Cache

    fun setCache(cache: Cache) {
        this.cache = cache
    }
}
