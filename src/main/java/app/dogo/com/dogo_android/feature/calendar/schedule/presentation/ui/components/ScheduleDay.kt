/*
 * Models a schedule's day selection as all days, a single weekday carried by its display string,
 * or no days, and makes each case parcelable on its own. The two objects write a placeholder int,
 * which their creators read and discard before returning the singleton, so reads stay aligned with
 * writes. Weekday writes and reads one nullable string. Weekday compares and hashes by that string
 * alone.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import android.os.Parcel
import android.os.Parcelable

internal sealed class ScheduleDay : Parcelable {
    object AllDays : ScheduleDay() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AllDays> {
            override fun createFromParcel(source: Parcel): AllDays {
                // Consumes the int from writeToParcel; its value is ignored because the object
                // holds no state.
                source.readInt()
                return AllDays
            }

            override fun newArray(size: Int): Array<AllDays?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            dest.writeInt(1)
        }
    }
    class Weekday(val formattedString: String?) : ScheduleDay() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Weekday> {
                override fun createFromParcel(source: Parcel): Weekday {
                    // A null string written by writeToParcel comes back as null, which the
                    // nullable field accepts.
                    return Weekday(source.readString())
                }

                override fun newArray(size: Int): Array<Weekday?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            dest.writeString(formattedString)
        }

        /**
         * Two Weekday instances with the same string, including both null, are equal, so a copy
         * restored from a parcel equals the one written.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Weekday) return false

            if (formattedString != other.formattedString) return false

            return true
        }

        override fun hashCode(): Int {
            return formattedString?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Weekday(formattedString=$formattedString)"
        }
    }
    object NoDays : ScheduleDay() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoDays> {
            override fun createFromParcel(source: Parcel): NoDays {
                // As with AllDays, it reads the placeholder int written below and returns the
                // singleton.
                source.readInt()
                return NoDays
            }

            override fun newArray(size: Int): Array<NoDays?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            dest.writeInt(1)
        }
    }
}
