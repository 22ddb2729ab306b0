/*
 * Requests a share of image URIs with text, or reports that it was cancelled or dismissed.
 */
package app.share

import android.net.Uri

sealed class ShareAction {
    data class ShowShareIntent(val images: List<Uri>, val shareText: String) : ShareAction()
    object ShareCancelled : ShareAction()
    object ShareDismissed : ShareAction()
}
