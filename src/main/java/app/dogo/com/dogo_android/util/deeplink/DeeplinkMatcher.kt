/*
 * Resolves an incoming Uri to a DogoDeeplinkDestination. Campaign links are first rewritten to the
 * gift card path, and then the specs returned by findDeeplinks are checked. The first spec parses
 * the destination from the rewritten Uri. isSupported skips the rewrite and only asks whether any
 * returned spec is in supportedDeeplinks.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.net.Uri
import app.dogo.com.dogo_android.tracking.AnalyticsTracker

object DeeplinkMatcher {

  private val supportedDeeplinks: List<SupportedDeeplink> =
    listOf(SupportedDeeplink.TorteTro, SupportedDeeplink.TorteTroList)

  /**
   * Keeps every existing query name with its first value. additionalParams overwrite same-named
   * keys. The path is then replaced and the query is rebuilt from the map.
   */
  private fun Uri.withPathAndParams(newPath: String, vararg additionalParams: Pair<String, String>) =
    run {
      val filteredParams = queryParameterNames
        .associateWith { getQueryParameter(it) }
        .toMutableMap()
        .apply { additionalParams.forEach { (key, value) -> put(key, value) } }

      buildUpon()
        .path(newPath)
        .clearQuery()
        .appendExtras(filteredParams)
        .build()
    }

  /**
   * Rewrites a campaign link (first path segment is the campaign key) into the gift card path,
   * passing the second path segment as a query param under the campaign key.
   */
  private fun Uri.rewriteCampaignLink() =
    when (pathSegments.size >= 2 && pathSegments[0] == QueryParam.Campaign.key) {
      // For example, a path of the campaign key followed by "abc", with query x=1, becomes the
      // gift card path with x=1 plus campaign key = abc.
      true -> withPathAndParams(
        newPath = SupportedDeeplink.GiftCard.deeplinkPath,
        Pair(QueryParam.Campaign.key, pathSegments[1])
      )

      // This includes a lone campaign segment with no second segment.
      false -> this
    }

  /**
   * Only TorteTro or TorteTroList matches count as supported.
   */
  fun isSupported(uri: Uri?): Boolean {
    if (uri == null) return false
    return uri.findDeeplinks()
      .any { it in supportedDeeplinks }
  }

  fun findDestination(uri: Uri?): DogoDeeplinkDestination? {
    if (uri == null) return null

    val uriWithUpdatedPath = uri.rewriteCampaignLink()

    return uriWithUpdatedPath.findDeeplinks()
      .apply {
        when {
          // Two or more matches are logged, but resolution still continues with the first match in
          // returned order.
          size >= 2 -> {
            AnalyticsTracker.logException(
              IllegalStateException(
                "More then 2 specs match the deeplink, link = $uriWithUpdatedPath, matched links = ${this.map { it.pattern }}"
              )
            )
          }

          // No match is logged with the false flag, and the result is null.
          isEmpty() -> {
            AnalyticsTracker.logException(
              IllegalStateException("None matching specs found for deeplink, link = $uriWithUpdatedPath"),
              false
            )
          }
        }
      }
      .firstOrNull()
      ?.let { deeplinkSpec -> deeplinkSpec.parseDestination(uriWithUpdatedPath) }
  }
}
