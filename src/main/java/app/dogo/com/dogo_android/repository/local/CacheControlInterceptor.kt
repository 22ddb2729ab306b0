/*
 * OkHttp interceptor that gives cache-only requests a four-hour max-age and max-stale window, and
 * rewrites each response's Cache-Control header so it can be cached and reused for four hours.
 */
package app.dogo.com.dogo_android.repository.local

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.hours

class CacheControlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = if (chain.request().cacheControl.onlyIfCached) {
            chain.request().newBuilder()
                .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(4, TimeUnit.HOURS).maxAge(4, TimeUnit.HOURS).build())
                .build()
        } else {
            chain.request()
        }
        val response = chain.proceed(request)
        val seconds = 4.hours.inWholeSeconds;

        // 4.hours.inWholeSeconds is 14400, so the header becomes
        // public,max-stale=14400,max-age=14400 and replaces any Cache-Control value the server
        // sent.
        return response.newBuilder()
            .headers(response.headers)
            .header("Cache-Control", "public,max-stale=$seconds,max-age=$seconds")
            .build()
    }
}
