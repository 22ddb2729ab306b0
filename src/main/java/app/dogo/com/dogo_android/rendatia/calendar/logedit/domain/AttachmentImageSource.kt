/*
 * Describes where an attached image comes from: a remote URL with its remote id, or a local Uri,
 * as parcelable values.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.domain

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AttachmentImageSource : Parcelable {
    @Parcelize data class Remote(val url: String, val remoteId: String) : AttachmentImageSource()
    @Parcelize data class Local(val uri: Uri) : AttachmentImageSource()
}
