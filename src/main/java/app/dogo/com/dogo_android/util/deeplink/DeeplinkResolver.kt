/*
 * Turns an incoming link URI into an in-app destination. `resolve` first rewrites legacy campaign
 * paths, then finds the specs matching the URI, logs an exception when several or none match, and
 * parses the first match. `isSupported` only checks whether any match is in a short allow-list.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.net.Uri
import app.dogo.com.dogo_android.tracking.AnalyticsTracker

object DeeplinkResolver {
    /**
     * Only these specs count for `isSupported`; `resolve` is not limited by this list.
     */
    private val supportedDeeplinks = listOf(
        SupportedDeeplink.TorteTro,
        SupportedDeeplink.TorteTroList,
    )

    fun isSupported(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        val deeplinks = uri.findDeeplinks()
        return deeplinks.any { it in supportedDeeplinks }
    }

    fun resolve(uri: Uri?): DogoDeeplinkDestination? {
        if (uri == null) {
            return null
        }
        val resolvingLink = rewriteLegacyCampaign(uri)
        val deeplinks = resolvingLink.findDeeplinks()
        // Ambiguity is logged but not fatal, and the first match is still used below.
        if (deeplinks.size >= 2) {
            AnalyticsTracker.logException(
                IllegalStateException(
                    "More then 2 specs match the deeplink, link = $resolvingLink, matched links = ${
                        deeplinks.map { it.pattern }
                    }"
                )
            )
        } else if (deeplinks.isEmpty()) {
            AnalyticsTracker.logException(
                IllegalStateException("None matching specs found for deeplink, link = $resolvingLink"),
                false
            )
        }
        return deeplinks.firstOrNull()?.let { it.parseDestination(resolvingLink) }
    }

    private fun Uri.rebuildUri(newPath: String, vararg additionalQueryParameters: Pair<String, String>): Uri {
        val initialParams = queryParameterNames
            .associateWith { getQueryParameter(it) }
            .toMutableMap()

        // An added pair overwrites an existing query value with the same key.
        additionalQueryParameters.forEach {
            initialParams[it.first] = it.second
        }

        // The query is cleared and rebuilt, so the merged map is the only source of parameters.
        return buildUpon()
            .path(newPath)
            .clearQuery()
            .appendExtras(initialParams)
            .build()
    }

    private fun rewriteLegacyCampaign(uri: Uri): Uri {
        // A path whose first segment equals the `Campaign` key becomes the gift-card path, with
        // its second segment moved into that query parameter; further segments are dropped.
        if (uri.pathSegments.size >= 2 && uri.pathSegments[0] == QueryParam.Campaign.key) {
            val paramKey = QueryParam.Campaign
            return uri.rebuildUri(
                SupportedDeeplink.GiftCard.deeplinkPath,
                paramKey.key to uri.pathSegments[1]
            )
        }
        return uri
    }
}
