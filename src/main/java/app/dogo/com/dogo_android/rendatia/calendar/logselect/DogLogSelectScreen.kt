/*
 * Describes the dialog screen for choosing log tags: it builds a DogLogSelectDialog fragment,
 * supplies tracking parameters for the log-select screen, and parcels its selected events, tracker
 * type and parent return tag. The list is written as a count followed by each event, then the
 * type's enum name, then the tag, and createFromParcel must read them back in exactly that order
 * or every later field is misread.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logselect

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.util.navigation.AppDialogScreen
import app.dogo.shared.models.event.TrackingParameters

import app.calendar.ui.DogLogSelectDialog

import analytics.Analytics

class DogLogSelectScreen(
    val selectedTags: List<ScheduleItems.ScheduleEvent>,
    private val trackingType: RendatiaTrackerCardItem.Type,
    override val fragmentParentReturnTag: String,
) : AppDialogScreen() {
    override fun createFragment(): Fragment = DogLogSelectDialog()

    override fun createTrackingParameters(): TrackingParameters = Analytics.logSelectScreen().toTrackingParameters()

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The count goes first so the reader knows how many events to rebuild; for example, 2 is
        // followed by two events.
        dest.writeInt(selectedTags.size)
        selectedTags.forEach { it.writeToParcel(dest, flags) }
        // Stored by enum name; on read, valueOf throws IllegalArgumentException for a name that
        // matches no constant.
        dest.writeString(trackingType.name)
        dest.writeString(fragmentParentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<DogLogSelectScreen> {
                override fun createFromParcel(parcel: Parcel): DogLogSelectScreen {
                    val size = parcel.readInt()
                    val tags = mutableListOf<ScheduleItems.ScheduleEvent>()
                    for (i in 0 until size) {
                        // Events are written with their own writeToParcel and read with the
                        // parcelize creator, so both sides must agree on the event's layout.
                        tags.add(parcelableCreator<ScheduleItems.ScheduleEvent>().createFromParcel(parcel))
                    }
                    val type = RendatiaTrackerCardItem.Type.valueOf(parcel.readString()!!)
                    val parentReturnTag = parcel.readString()!!
                    return DogLogSelectScreen(
                        selectedTags = tags,
                        trackingType = type,
                        fragmentParentReturnTag = parentReturnTag,
                    )
                }

                override fun newArray(size: Int): Array<DogLogSelectScreen?> = arrayOfNulls(size)
            }
    }
}
