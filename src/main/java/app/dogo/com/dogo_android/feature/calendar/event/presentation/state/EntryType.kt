/*
 * Defines the kinds of calendar entry the event screen can open, as a sealed Parcelable set so the
 * choice can travel through Android Parcels. Two variants are hand-written singleton objects with
 * their own Parcel code. The rest are data classes whose parceling comes from @Parcelize. The
 * isNew property maps each variant to whether it starts a fresh entry.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.state

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix
import kotlinx.parcelize.Parcelize

sealed interface EntryType : Parcelable {
    object NewWalkEntry : EntryType {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one int so the singleton has a payload; the CREATOR reads that int back so
            // the parcel position stays aligned for whatever follows.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<NewWalkEntry> =
            object : Parcelable.Creator<NewWalkEntry> {
                override fun createFromParcel(parcel: Parcel): NewWalkEntry {
                    // Consumes the int written by writeToParcel and returns the one shared
                    // instance instead of building a new object.
                    parcel.readInt()
                    return NewWalkEntry
                }
                override fun newArray(size: Int): Array<NewWalkEntry?> {
                    return arrayOfNulls(size)
                }
            }

    }

    @Parcelize
    data class NewEntry(
        val typeId: String,
    ) : EntryType

    /**
     * isCompletable defaults to false; EventState.Result reads it to decide whether the
     * mark-as-complete label is shown.
     */
    @Parcelize
    data class ExistingEntry(
        val typeId: String,
        val entryId: String,
        val isCompletable: Boolean = false,
    ) : EntryType

    object NewWeightEntry : EntryType {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same one-int scheme as NewWalkEntry, paired with the read in this object's CREATOR.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<NewWeightEntry> =
            object : Parcelable.Creator<NewWeightEntry> {
                override fun createFromParcel(parcel: Parcel): NewWeightEntry {
                    parcel.readInt() // dummy read
                    return NewWeightEntry
                }

                override fun newArray(size: Int): Array<NewWeightEntry?> {
                    return arrayOfNulls(size)
                }
            }

    }

    @Parcelize
    data class NewRendatiaEntry(
        val lorvaLix: LorvaLix? = null
    ) : EntryType

    @Parcelize
    data class NewRecurringReminderEntry(
        val typeId: String,
    ) : EntryType

    // A rendatia entry that carries intro data does not count as new.
    val isNew: Boolean
        get() = when (this) {
            is NewEntry -> true
            is NewRecurringReminderEntry -> true
            is NewWeightEntry -> true
            is NewRendatiaEntry -> this.lorvaLix == null
            is NewWalkEntry -> true
            is ExistingEntry -> false
        }
}
