/*
 * Models calendar list section headers as a closed set: singleton Today and Yesterday headers,
 * plus a Weekday header with optional text. Each case implements Parcelable with its own CREATOR.
 * No tag naming the case is written, so the reader must already know which class to use.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import android.os.Parcel
import android.os.Parcelable

sealed class CalendarListHeader : Parcelable {

    object Today : CalendarListHeader() {
        override fun describeContents(): Int {
            return 0
        }

        // Stateless object: only a marker int is written and read back.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Today> = TodayParcelCreator()

        class TodayParcelCreator : Parcelable.Creator<Today> {
            override fun createFromParcel(dest: Parcel): Today {
                // Reads and discards the marker to move past the int that was written, then
                // returns the singleton, so identity checks still hold.
                dest.readInt()
                return Today
            }

            override fun newArray(size: Int): Array<Today?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Yesterday : CalendarListHeader() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the same marker as Today, so the int alone cannot tell the two cases apart.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField val CREATOR: Parcelable.Creator<Yesterday> = YesterdayParcelCreator()

        class YesterdayParcelCreator : Parcelable.Creator<Yesterday> {
            override fun createFromParcel(dest: Parcel): Yesterday {
                dest.readInt()
                return Yesterday
            }

            override fun newArray(size: Int): Array<Yesterday?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Weekday(val formattedString: String?) : CalendarListHeader() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // formattedString may be null; writeString and readString carry the null through.
            dest.writeString(formattedString)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Weekday> = WeekdayParcelCreator()
        }

        class WeekdayParcelCreator : Parcelable.Creator<Weekday> {
            override fun createFromParcel(dest: Parcel): Weekday {
                return Weekday(dest.readString())
            }

            override fun newArray(size: Int): Array<Weekday?> {
                return arrayOfNulls(size)
            }
        }
    }
}
