/*
 * Defines the two kinds of accepted link: Internal delegates matching to its deeplink's
 * destination and carries an analytics tag, while HttpsLinkSpec accepts any https URL.
 */
package htmllinks

import android.net.Uri
import android.webkit.URLUtil
import app.dogo.com.dogo_android.util.deeplink.SupportedDeeplink

sealed class LinkSpec {

    abstract fun matches(uri: Uri): Boolean

    data class Internal(val spec: SupportedDeeplink, val trackingTag: String) : LinkSpec() {
        override fun matches(uri: Uri): Boolean {
            return spec.destination.matches(uri)
        }
    }

    object HttpsLinkSpec : LinkSpec() {
        override fun matches(uri: Uri): Boolean {
            return URLUtil.isHttpsUrl(uri.toString())
        }
    }
}
