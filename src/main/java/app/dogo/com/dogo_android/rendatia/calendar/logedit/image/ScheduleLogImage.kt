package app.dogo.com.dogo_android.rendatia.calendar.logedit.image

import app.dogo.com.dogo_android.rendatia.calendar.logedit.domain.AttachmentImageSource

/**
 * One page of the schedule log image viewer, keyed by the image's local id.
 */
sealed class ScheduleLogImage {
    abstract val id: String

    data class Item(
        override val id: String,
        val imagePath: AttachmentImageSource,
    ) : ScheduleLogImage()
}
