/*
 * Screen arguments for the tag picker dialog. They carry the events to list, a tracking type and
 * the parent's return tag. The class creates the TagPickerFragment and its screen-view tracking
 * event. Parceling is written by hand: a count, then each event, then the type name, then the
 * return tag. CREATOR reads the fields back in exactly that order.
 */
package tagpicker

import analytics.ScreenViewEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import kotlinx.parcelize.parcelableCreator

class TagPickerArgs(
    val tags: List<ScheduleEvent>,
    private val trackingType: RendatiaTrackerCardItem.Type,
    override val fragmentParentReturnTag: String,
) : DialogNavigationScreen() {
    override fun createFragment(): Fragment {
        return TagPickerFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return ScreenViewEvents.tagPicker.toParameterizedEvent()
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many events to read before the remaining
        // fields. For two events the parcel holds 2, event, event, name, tag.
        dest.writeInt(tags.size)
        tags.forEach { it.writeToParcel(dest, flags) }
        // The enum is stored by its name and restored with valueOf, so renaming a constant breaks
        // reading parcels already written.
        dest.writeString(trackingType.name)
        dest.writeString(fragmentParentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagPickerArgs> = object : Parcelable.Creator<TagPickerArgs> {
            override fun createFromParcel(parcel: Parcel): TagPickerArgs {
                // Fields must be read in the same order writeToParcel wrote them, or later reads
                // pick up the wrong data. The !! calls throw if either string is missing.
                val size = parcel.readInt()
                val list = mutableListOf<ScheduleEvent>()
                repeat(size) {
                    list.add(parcelableCreator<ScheduleEvent>().createFromParcel(parcel))
                }
                return TagPickerArgs(
                    list,
                    RendatiaTrackerCardItem.Type.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TagPickerArgs?> {
                return arrayOfNulls(size)
            }

        }
    }
}
