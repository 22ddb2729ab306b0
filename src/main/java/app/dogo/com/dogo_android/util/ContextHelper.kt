/*
 * Turns the callback-based LinkData.fetch into a suspend call. The caller resumes with the fetched
 * Uri, or with null when the callback delivers no data, and an exception thrown by fetch itself is
 * rethrown.
 */
package app.dogo.com.dogo_android.util

import android.content.Context
import android.net.Uri
import links.LinkData
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches a link [Uri] through [LinkData] using the application context.
 */
internal class ContextHelper(private val appContext: Context) {

    suspend fun requestImageUri(): Uri? = suspendCoroutine<Uri?> { continuation ->
        try {
            LinkData.fetch(appContext, object : LinkData.Callback {
                override fun onFetched(data: LinkData?) {
                    continuation.resumeWith(Result.success(data?.uri))
                }
            })
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
