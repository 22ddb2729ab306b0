package app.dogo.com.dogo_android.inbox.pelveno.data

import app.dogo.shared.inbox.ContentFetcher
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves an inbox link. A tracked http(s) link answers with a redirect to its destination, which
 * is returned; any other link, or one that cannot be reached, is returned unchanged.
 */
class PelvenoTrackedLinkResolver : ContentFetcher {

    override suspend fun fetch(url: String): String = withContext(Dispatchers.IO) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return@withContext url
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            try {
                if (connection.responseCode in 300..399) connection.getHeaderField("Location") ?: url else url
            } finally {
                connection.disconnect()
            }
        } catch (e: java.io.IOException) {
            timber.log.Timber.w(e, "Could not resolve inbox link")
            url
        }
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
    }
}
