/*
 * Models each log attachment image by its upload phase, keyed by a caller-supplied localId.
 * UpLoading and UploadError can hold only a local Uri source, while Display can hold either a
 * local or a remote source. The companion factories wrap a Uri, or a url with a remoteId, into the
 * matching AttachmentImageSource, so callers build states without creating sources themselves.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.compose

import android.net.Uri
import app.dogo.com.dogo_android.rendatia.calendar.logedit.domain.AttachmentImageSource

sealed class ImageState {
    abstract val localId: String
    abstract val image: AttachmentImageSource

    /**
     * Local-only source, because the image has no remote copy yet.
     */
    data class UpLoading(
        override val localId: String,
        override val image: AttachmentImageSource.Local,
    ) : ImageState() {
        companion object {
            fun createLocal(localId: String, uri: Uri): UpLoading =
                UpLoading(
                    localId = localId,
                    image = AttachmentImageSource.Local(uri),
                )
        }
    }

    /**
     * Keeps the local Uri so the same image can still be shown. cause may be null when no
     * Throwable is available.
     */
    data class UploadError(
        override val localId: String,
        override val image: AttachmentImageSource.Local,
        val cause: Throwable?,
    ) : ImageState() {
        companion object {
            fun createError(localId: String, uri: Uri, cause: Throwable?): UploadError =
                UploadError(
                    localId = localId,
                    image = AttachmentImageSource.Local(uri),
                    cause = cause,
                )
        }
    }

    /**
     * The only state that accepts any AttachmentImageSource, whether local or remote.
     */
    data class Display(
        override val localId: String,
        override val image: AttachmentImageSource,
    ) : ImageState() {
        companion object {
            /**
             * Both url and remoteId go into the Remote source.
             */
            fun createRemote(localId: String, url: String, remoteId: String): Display =
                Display(
                    localId = localId,
                    image = AttachmentImageSource.Remote(url, remoteId),
                )

            /**
             * Shows a local image without an upload state.
             */
            fun createLocal(localId: String, uri: Uri): Display =
                Display(
                    localId = localId,
                    image = AttachmentImageSource.Local(uri),
                )
        }
    }
}
