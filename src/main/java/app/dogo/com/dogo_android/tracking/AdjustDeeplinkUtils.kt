package app.dogo.com.dogo_android.tracking

import android.content.Intent
import android.net.Uri
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object AdjustDeeplinkUtils {

    /**
     * Rebuilds the link so that its first path segment becomes the authority,
     * keeping the scheme, the remaining path segments and the encoded query.
     * Returns null if path has no segments.
     */
    fun rebuildDeeplink(adjustUriString: String): Uri? {
        val uri = Uri.parse(adjustUriString)
        val scheme = uri.scheme
        val path = uri.path
        val query = uri.encodedQuery

        // Empty segments from leading, trailing or doubled slashes are dropped, so a path of
        // "/a//b/" yields the segments [a, b].
        val segments = (path ?: "")
            .split("/")
            .filter { it.isNotEmpty() }

        if (segments.isEmpty()) return null

        val host = segments.first()
        val builder = Uri.Builder()
            .scheme(scheme)
            .authority(host)
            .encodedQuery(query)

        for (segment in segments.drop(1)) {
            builder.appendPath(segment)
        }

        return builder.build()
    }

    /** Returns true if the URI's host ends with the given Adjust domain. */
    fun matchesDomain(uri: Uri, adjustDomain: String): Boolean =
        uri.host?.endsWith(adjustDomain, ignoreCase = true) == true

    /**
     * Suspends until the resolver reports a link or the timeout expires.
     * Returns null on timeout or if the intent has no matching URI.
     *
     * @param adjustResolverCallback (uri, onDeeplinkFound) -> Unit — wraps the Adjust SDK call
     */
    suspend fun pendingLinkWrapper(
        intent: Intent,
        adjustDomain: String,
        maxTimeoutSeconds: Long,
        adjustResolverCallback: (Uri, (String) -> Unit) -> Unit
    ): Uri? = withTimeoutOrNull(TimeUnit.SECONDS.toMillis(maxTimeoutSeconds)) {
        // An intent with no data or with a host outside the domain returns null at once, without
        // calling the resolver.
        val uri = intent.data ?: return@withTimeoutOrNull null
        if (!matchesDomain(uri, adjustDomain)) return@withTimeoutOrNull null

        // The isActive checks make a late or repeated callback, or one that arrives after the
        // timeout cancels, do nothing instead of resuming twice.
        suspendCancellableCoroutine { cont ->
            try {
                adjustResolverCallback(uri) { resolvedUri ->
                    if (cont.isActive) cont.resume(rebuildDeeplink(resolvedUri))
                }
            } catch (e: Exception) {
                if (cont.isActive) cont.resumeWithException(e)
            }
        }
    }
}
