/*
 * The training reminder and its create and update payloads are modelled here, each copied into a
 * Parcel by hand. Weekdays writes seven ints, Monday first. Both payloads embed Weekdays by
 * calling its writeToParcel and CREATOR.createFromParcel directly, so no class name is stored and
 * each reader must consume exactly the same sequence the writer produced.
 */
package app.dogo.externalmodel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's training reminder as the backend returns it; [time] is "HH:mm".
 */
data class TrainingReminderModel(
    val id: String,
    val time: String,
    val weekdays: Weekdays,
    val enabled: Boolean,
) {
    data class Weekdays(
        val monday: Boolean,
        val tuesday: Boolean,
        val wednesday: Boolean,
        val thursday: Boolean,
        val friday: Boolean,
        val saturday: Boolean,
        val sunday: Boolean,
    ) : Parcelable {
        /**
         * The order is fixed from Monday to Sunday. writeToParcel relies on it, and
         * createFromParcel maps days[0] to days[6] back in the same order.
         */
        fun toList(): List<Boolean> = listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            toList().forEach { parcel.writeInt(if (it) 1 else 0) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Weekdays> {
            override fun createFromParcel(parcel: Parcel): Weekdays {
                // Exactly seven ints are consumed. For example, 1,0,1,0,1,0,0 gives Monday,
                // Wednesday and Friday true and the other days false.
                val days = List(7) { parcel.readInt() != 0 }
                return Weekdays(days[0], days[1], days[2], days[3], days[4], days[5], days[6])
            }

            override fun newArray(size: Int): Array<Weekdays?> = arrayOfNulls(size)
        }
    }

    data class TrainingReminderCreateModel(
        val time: String,
        val weekdays: Weekdays,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(time)
            // The seven day ints follow the time string directly, so the reader must take the
            // string first.
            weekdays.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<TrainingReminderCreateModel> {
            override fun createFromParcel(parcel: Parcel) =
                TrainingReminderCreateModel(parcel.readString()!!, Weekdays.createFromParcel(parcel))

            override fun newArray(size: Int): Array<TrainingReminderCreateModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Fields left null are not changed on the server.
     */
    data class TrainingReminderUpdateModel(
        val time: String? = null,
        val weekdays: Weekdays? = null,
        val isActive: Boolean? = null,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(time)
            // A presence flag comes before the optional Weekdays. 0 means null and nothing
            // follows; 1 means seven day ints follow. This keeps isActive at the right place in
            // the stream.
            parcel.writeInt(if (weekdays == null) 0 else 1)
            weekdays?.writeToParcel(parcel, flags)
            parcel.writeValue(isActive)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<TrainingReminderUpdateModel> {
            override fun createFromParcel(parcel: Parcel) = TrainingReminderUpdateModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Weekdays.createFromParcel(parcel),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            )

            override fun newArray(size: Int): Array<TrainingReminderUpdateModel?> = arrayOfNulls(size)
        }
    }
}
