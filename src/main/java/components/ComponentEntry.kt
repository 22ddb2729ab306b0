/*
 * Describes, as a sealed set of Parcelable cases, which entry a component works on: a new entry of
 * a type, a new recurring reminder, an existing entry by id, a Rendatia entry carrying optional
 * intro data, or one of two data-free objects. Every case answers isNew by delegating to
 * EntryUtils.isNew, so the new-or-existing rule lives in one when expression. Each case pairs
 * writeToParcel with its CREATOR, which must read fields back in exactly the order they were
 * written.
 */
package components

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix as RendatiaEntryData

/**
 * Parcelable description of the entry a component works on.
 */
sealed interface ComponentEntry: Parcelable {

    /**
     * Defines whether a component will create a new entry for a typeId or modify an existing
     * entry.
     */
    val isNew: Boolean

    object EntryUtils {
        /**
         * Because this when is an expression over a sealed interface, it must cover every subtype,
         * so a new case fails to compile until it is listed here; the two objects are matched by
         * equality rather than by type. Only NewRendatiaEntry depends on its data:
         * NewRendatiaEntry(null) is new, while one holding a LorvaLix is not.
         */
        fun isNew(entry: ComponentEntry): Boolean =
            when (entry) {
                is NewEntry -> true
                is NewRecurringReminderEntry -> true
                MarkerEntry -> true
                SkipEntry -> true
                is NewRendatiaEntry -> entry.lorvaLix == null
                is ExistingEntry -> false
            }
    }

    /**
     * Rendatia entry; it counts as new only while no intro data is attached.
     */
    data class NewRendatiaEntry(val lorvaLix: RendatiaEntryData? = null): ComponentEntry {
        override val isNew: Boolean
            get() = EntryUtils.isNew(this)

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading int flag, 0 for null and 1 when present, tells createFromParcel whether
            // the LorvaLix fields follow it.
            if (lorvaLix == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                lorvaLix.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR: Parcelable.Creator<NewRendatiaEntry> {
            override fun createFromParcel(parcel: Parcel) = NewRendatiaEntry(
                lorvaLix = if (parcel.readInt() == 0) null else {
                    // Reads from just after the flag, so it consumes what lorvaLix.writeToParcel
                    // wrote.
                    RendatiaEntryData.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<NewRendatiaEntry>(size)
        }
    }

    /**
     * New entry for a recurring reminder of the given type.
     */
    data class NewRecurringReminderEntry(val typeId: String): ComponentEntry {
        override val isNew: Boolean
            get() = EntryUtils.isNew(this)
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(typeId)
        }

        companion object CREATOR: Parcelable.Creator<NewRecurringReminderEntry> {
            /**
             * typeId is a non-null String when written, so the !! holds for parcels produced by
             * writeToParcel; a parcel carrying a null string at this position throws
             * NullPointerException here.
             */
            override fun createFromParcel(parcel: Parcel) = NewRecurringReminderEntry(
                typeId = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<NewRecurringReminderEntry>(size)
        }
    }

    /**
     * New entry of the given type.
     */
    data class NewEntry(val typeId: String): ComponentEntry {
        override val isNew: Boolean
            get() = EntryUtils.isNew(this)

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(typeId)
        }

        companion object CREATOR: Parcelable.Creator<NewEntry> {
            override fun createFromParcel(parcel: Parcel) = NewEntry(
                typeId = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<NewEntry>(size)
        }
    }

    /**
     * An entry that already exists.
     */
    data class ExistingEntry(
        val typeId: String,
        val entryId: String,
        val isCompletable: Boolean = false,
    ): ComponentEntry {
        override val isNew: Boolean
            get() = EntryUtils.isNew(this)

        override fun describeContents() = 0

        /**
         * Writes typeId, entryId, then isCompletable as an int, so ExistingEntry("a", "b", true)
         * becomes "a", "b", 1; the creator reads them in that order and treats any nonzero int as
         * true.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(typeId)
            parcel.writeString(entryId)
            parcel.writeInt(if (isCompletable) 1 else 0)
        }

        companion object CREATOR: Parcelable.Creator<ExistingEntry> {
            override fun createFromParcel(parcel: Parcel) = ExistingEntry(
                typeId = parcel.readString()!!,
                entryId = parcel.readString()!!,
                isCompletable = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ExistingEntry>(size)
        }
    }

    /**
     * Entry without data; always treated as new.
     */
    object SkipEntry: ComponentEntry {
        override val isNew: Boolean
            get() = EntryUtils.isNew(this)

        override fun describeContents() = 0

        /**
         * Writes one placeholder int although the object has no state; the creator reads and
         * discards it so the parcel position stays in step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object: Parcelable.Creator<SkipEntry> {
            override fun createFromParcel(parcel: Parcel): SkipEntry {
                parcel.readInt() // skip
                return SkipEntry
            }

            override fun newArray(size: Int) = arrayOfNulls<SkipEntry>(size)
        }
    }

    /**
     * Marker entry without data; always treated as new.
     */
    object MarkerEntry: ComponentEntry {
        @JvmField
        val CREATOR = object: Parcelable.Creator<MarkerEntry> {
            override fun createFromParcel(parcel: Parcel): MarkerEntry {
                parcel.readInt()
                return MarkerEntry
            }

            override fun newArray(size: Int) = arrayOfNulls<MarkerEntry>(size)
        }

        override val isNew: Boolean
            get() = EntryUtils.isNew(this)

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
}
