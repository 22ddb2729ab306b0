/*
 * Carries a batch of dog log entries and turns them into an Android Parcel and back. The outer
 * request writes a count, then each DogLog in list order. Its Creator reads the count and calls
 * DogLog.CREATOR once per entry, so both sides must handle fields in the same order.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class AddDogLogRequest(
    val logs: List<DogLog>
) : Parcelable {
    data class DogLog(
        val type: String,
        val eventTimeMs: Long,
        val eventEndTimeMs: Long?,
        val note: String?,
        val imageIds: List<String>?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeLong(eventTimeMs)
            
            // A 0/1 flag comes before the optional end time because a Long cannot be written as
            // null; for example, null writes only 0, while 5000 writes 1 and then 5000.
            if (eventEndTimeMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(eventEndTimeMs)
            }
            
            dest.writeString(note)
            dest.writeStringList(imageIds)
        }

        class Creator : Parcelable.Creator<DogLog> {
            override fun createFromParcel(parcel: Parcel): DogLog {
                // Reads fields in the order writeToParcel wrote them; any nonzero flag makes it
                // read the end time, and a null type string throws.
                return DogLog(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readString(),
                    parcel.createStringArrayList(),
                )
            }

            override fun newArray(size: Int): Array<DogLog?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DogLog> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so the Creator knows how many entries to read back.
        dest.writeInt(logs.size)
        logs.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<AddDogLogRequest> {
        override fun createFromParcel(parcel: Parcel): AddDogLogRequest {
            return AddDogLogRequest(
                mutableListOf<DogLog>().apply {
                    repeat(parcel.readInt()) {
                        add(DogLog.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AddDogLogRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddDogLogRequest> = Creator()
    }
}
