/*
 * Closed set of effects, where only ShowShareIntent carries data: image Uris plus share text.
 */
package recap.share

import android.net.Uri

sealed class ShareEffect {
    object Dismiss : ShareEffect()
    object Cancel : ShareEffect()
    data class ShowShareIntent(
        val images: List<Uri>,
        val shareText: String
    ) : ShareEffect()
}
