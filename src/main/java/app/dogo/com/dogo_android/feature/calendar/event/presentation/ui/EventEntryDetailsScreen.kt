/*
 * Describes a dialog screen for calendar event entry details: it creates an
 * EventEntryDetailsFragment, builds analytics parameters from the entry type and the source, and
 * exposes the LorvaLix of rendatia entries. It is parceled by hand, so writeToParcel and
 * ParcelCreator must handle the same four values in the same order.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix
import app.dogo.com.dogo_android.util.navigation.AppDialogScreen
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.shared.models.event.ViewSourceParam

/**
 * If only fragmentReturnTag is given, fragmentParentReturnTag takes the same value; with neither
 * given, both are empty strings.
 */
class EventEntryDetailsScreen(
    override val fragmentReturnTag: String = "",
    override val fragmentParentReturnTag: String = fragmentReturnTag,
    val entryType: EntryType,
    val source: String,
) : AppDialogScreen() {
    /**
     * Types without a typeId fall back to fixed labels; this label feeds the IdParam tracking
     * value.
     */
    private fun entryTypeLabel() = when (entryType) {
        is EntryType.ExistingEntry -> entryType.typeId
        is EntryType.NewEntry -> entryType.typeId
        is EntryType.NewRendatiaEntry -> "rendatia"
        is EntryType.NewRecurringReminderEntry -> entryType.typeId
        // These two entry types are matched as single objects, with no per-instance typeId.
        EntryType.NewWeightEntry -> "weight"
        EntryType.NewWalkEntry -> "walk"
    }

    override fun createFragment(): Fragment = EventEntryDetailsFragment()

    /**
     * For example, a NewWalkEntry opened from source "list" gives the id "walk" and the view
     * source "list".
     */
    override fun createTrackingParameters(): TrackingParameters =
        AnalyticsEvents.calendarEvent.withParams(
            IdParam() to entryTypeLabel(),
            ViewSourceParam() to source,
        )

    /**
     * Returns null for every entry type except NewRendatiaEntry.
     */
    fun getLorvaLix(): LorvaLix? = (entryType as? EntryType.NewRendatiaEntry)?.lorvaLix

    /**
     * Returning 0 declares no file descriptors in the parceled data.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
        dest.writeString(fragmentParentReturnTag)
        // EntryType must itself be Parcelable; it is read back with this class's class loader.
        dest.writeParcelable(entryType, flags)
        dest.writeString(source)
    }

    class ParcelCreator : Parcelable.Creator<EventEntryDetailsScreen> {
        /**
         * Reads happen in write order: the return tag, the parent tag, the entry type, then the
         * source. A null read fails at the !! with an exception.
         */
        override fun createFromParcel(parcel: Parcel) = EventEntryDetailsScreen(
            parcel.readString()!!, parcel.readString()!!,
            parcel.readParcelable<EntryType>(EventEntryDetailsScreen::class.java.classLoader)!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<EventEntryDetailsScreen>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventEntryDetailsScreen> = ParcelCreator()
    }
}
