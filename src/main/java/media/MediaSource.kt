/*
 * Identifies a media item either by a local Uri or by a remote URL with its remote id.
 */
package media

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MediaSource : Parcelable {
    @Parcelize
    data class Local(val uri: Uri) : MediaSource()

    @Parcelize
    data class Remote(val url: String, val remoteId: String) : MediaSource()
}
