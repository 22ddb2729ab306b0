/*
 * Parcelable navigation target for the image viewer dialog. It carries an optional log id, the
 * starting image id, the images and the edit flag, creates the viewer fragment, and supplies a
 * status bar color and a tracking event.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.image

import app.dogo.shared.models.event.Event
import android.os.Parcelable
import app.dogo.com.dogo_android.rendatia.calendar.logedit.domain.AttachmentImageSource
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize
import app.resources.AppColors

@Parcelize
data class ScheduleLogImageScreen(
    val logId: String?,
    val initialImageId: String,
    val images: List<DisplayImages>,
    val isInEditMode: Boolean,
) : AppDialogWithCallbackScreen<List<String>>() {
    /**
     * Pairs each image source with the localId that the fragment uses as the item id and reports
     * back in its result.
     */
    @Parcelize
    data class DisplayImages(
        val image: AttachmentImageSource,
        val localId: String,
    ) : Parcelable

    override fun createFragment() = ScheduleLogImageFragment()

    override val statusBarColor: Int?
        get() = AppColors.statusBar

    override fun createTrackingParameters(): TrackingParameters =
        Event.create("schedule_log_image").noParams()
}
