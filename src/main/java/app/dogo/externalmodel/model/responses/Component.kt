/*
 * Describes one entry with timing, distance, dose, weight, note, attachments and four
 * CalendarTypeContent values, most of them defaulting to empty strings, zeros or an empty
 * CalendarTypeContent, and serialises it to a Parcel by hand. writeToParcel emits the fields in
 * constructor order and nests each attachment and each CalendarTypeContent through their own
 * writeToParcel. createFromParcel consumes the same stream positionally in that same order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Component(
    val id: String,
    val type: String,
    val iconUrl: String = "",
    val backgroundColorHex: String = "",
    val title: String = "",
    val defaultTitle: String = "",
    val startTimeMs: Long = 0L,
    val timeMs: Long = 0L,
    val endTimeMs: Long = 0L,
    val durationSeconds: Long = 0L,
    val distanceKilometers: Double = 0.0,
    val attachments: List<AttachmentInfo> = listOf(),
    val note: String = "",
    val repeatInterval: String = "",
    val remindTimeType: String = "",
    val doseValue: Double = 0.0,
    val doseUnit: String = "",
    val peeSuccess: CalendarTypeContent = CalendarTypeContent("", false),
    val peeAccident: CalendarTypeContent = CalendarTypeContent("", false),
    val pooSuccess: CalendarTypeContent = CalendarTypeContent("", false),
    val pooAccident: CalendarTypeContent = CalendarTypeContent("", false),
    val weightKilograms: Double = 0.0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Component> {
        override fun createFromParcel(parcel: Parcel): Component {
            // Arguments are positional and must mirror writeToParcel field for field; a reordered
            // or skipped read shifts every later value, e.g. swapping the startTimeMs and timeMs
            // reads would silently exchange the two timestamps because both are longs.
            return Component(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                // Attachments are written as a count followed by each item
                parcel.readInt().let { count -> List(count) { parcelableCreator<AttachmentInfo>().createFromParcel(parcel) } },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                CalendarTypeContent.CREATOR.createFromParcel(parcel),
                CalendarTypeContent.CREATOR.createFromParcel(parcel),
                CalendarTypeContent.CREATOR.createFromParcel(parcel),
                CalendarTypeContent.CREATOR.createFromParcel(parcel),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Component?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * flag is passed through unchanged to every nested writeToParcel call.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(iconUrl)
        parcel.writeString(backgroundColorHex)
        parcel.writeString(title)
        parcel.writeString(defaultTitle)
        parcel.writeLong(startTimeMs)
        parcel.writeLong(timeMs)
        parcel.writeLong(endTimeMs)
        parcel.writeLong(durationSeconds)
        parcel.writeDouble(distanceKilometers)
        // The count written here is what the reader's List(count) uses; for two attachments this
        // writes 2 followed by the two item payloads, and for an empty list only 0.
        parcel.writeInt(attachments.size)
        repeat(attachments.size) { index -> attachments[index].writeToParcel(parcel, flag) }
        parcel.writeString(note)
        parcel.writeString(repeatInterval)
        parcel.writeString(remindTimeType)
        parcel.writeDouble(doseValue)
        parcel.writeString(doseUnit)
        // The four calendar values go in pee success, pee accident, poo success, poo accident
        // order, matching the four CREATOR reads that fill the constructor in that sequence.
        peeSuccess.writeToParcel(parcel, flag)
        peeAccident.writeToParcel(parcel, flag)
        pooSuccess.writeToParcel(parcel, flag)
        pooAccident.writeToParcel(parcel, flag)
        parcel.writeDouble(weightKilograms)
    }

    /**
     * Returns 0, so no special content such as file descriptors is declared for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
