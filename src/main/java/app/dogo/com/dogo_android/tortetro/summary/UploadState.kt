package app.dogo.com.dogo_android.tortetro.summary

/**
 * State of the trainer-feedback upload shown by [ExamUploadProgressOverlay].
 */
sealed class UploadState {
    /** Not uploading. */
    data object Idle : UploadState()

    /** Uploading the media bytes. [percentComplete] is in `0..100`. */
    data class Uploading(val percentComplete: Int) : UploadState()

    /** All bytes transferred; the upload is being finished. */
    data object Finalizing : UploadState()

    /** True for every state except [Idle]. */
    val isBusy: Boolean get() = this != Idle
}
