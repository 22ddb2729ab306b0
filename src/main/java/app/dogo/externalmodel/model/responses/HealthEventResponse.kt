/*
 * Carries a list of health event instances through an Android Parcel. The list is written as a
 * count followed by each instance's fields in a fixed order, and read back in that same order. The
 * outer writeToParcel hands each item to the instance's own writeToParcel, and the outer Parcel
 * constructor calls the nested CREATOR once per counted item. Any change to field order or types
 * must be made the same way in both writer and reader, or later fields are read from the wrong
 * positions.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class HealthEventResponse(
    val eventInstances: List<HealthEventInstance> = listOf()
) : Parcelable {

    data class HealthEventInstance(
        val instanceId: String,
        val eventId: String,
        val title: String? = "",
        val notes: String? = "",
        val eventType: String,
        val periodType: String,
        val notificationPeriodType: String,
        val isCompleted: Boolean,
        val eventTimeMs: Long
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them. The asserted strings throw
         * NullPointerException if null was written there, while title and notes may come back
         * null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readLong()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(instanceId)
            parcel.writeString(eventId)
            parcel.writeString(title)
            parcel.writeString(notes)
            parcel.writeString(eventType)
            parcel.writeString(periodType)
            parcel.writeString(notificationPeriodType)
            // The boolean is stored as 1 for true and 0 for false; the reader treats any non-zero
            // value as true.
            parcel.writeInt(if (isCompleted) 1 else 0)
            parcel.writeLong(eventTimeMs)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<HealthEventInstance> {
            override fun createFromParcel(parcel: Parcel): HealthEventInstance {
                return HealthEventInstance(parcel)
            }

            override fun newArray(size: Int): Array<HealthEventInstance?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the count first and then that many instances, so a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<HealthEventInstance>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(HealthEventInstance.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write the size of the list
        parcel.writeInt(eventInstances.size)
        // Write each item
        for (item in eventInstances) {
            // Items are written inline into the same parcel with no size per item, so each item
            // must read back exactly what it wrote.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthEventResponse> {
        override fun createFromParcel(parcel: Parcel): HealthEventResponse {
            return HealthEventResponse(parcel)
        }

        override fun newArray(size: Int): Array<HealthEventResponse?> {
            return arrayOfNulls(size)
        }
    }
}
