/*
 * Represents one training reminder: the weekdays it fires on, an id, an "HH:mm" time and an on/off
 * flag. It can be built from an external TrainingReminderModel. It turns its time into minutes
 * since midnight and its weekdays into short or full day names. It travels through a Parcel as
 * weekdays, id, time, then the flag as an int.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.ReminderWeekdays
import app.dogo.externalmodel.model.TrainingReminderModel

data class TrainingReminderItem(var weekdays : ReminderWeekdays, var id : String, var time : String, var isActive: Boolean) : Parcelable {
    // Parses "HH:mm" into minutes since midnight.
    fun getReminderTimeInMinutes() : Int? {
        val timeArray = time.split(":")
        // Only a string with exactly one colon is parsed, so "7:30" gives 7*60+30 = 450 while
        // "0730" returns null; non-numeric parts make toInt throw.
        if(timeArray.size == 2){
            val hours = timeArray[0].trim { it <= ' ' }.toInt()
            val minutes = timeArray[1].trim { it <= ' ' }.toInt()
            return (hours * 60) + minutes
        }else{
            return null
        }
    }

    fun getReminderShortWeekdayStrings() : List<String> {
        val weekdayList = weekdays.asList()
        // A weekday list of any other length yields an empty list, unlike the full-name variant,
        // which returns null in that case.
        if(weekdayList.size != 7) {
            return emptyList()
        }
        // Index 0 is Monday.
        return weekdayList.mapIndexed { index, value ->
            if(!value){
                null
            }else {
                when(index) {
                    0 -> "mon"
                    1 -> "tue"
                    2 -> "wed"
                    3 -> "thu"
                    4 -> "fri"
                    5 -> "sat"
                    6 -> "sun"
                    else -> null
                }
            }
        }.filterNotNull()
    }

    fun getReminderWeekdayStrings() : List<String>? {
        val weekdayList = weekdays.asList()
        if(weekdayList.size != 7) {
            return null
        }
        return weekdayList.mapIndexed { index, value ->
            if(value) {
                when(index) {
                    0 -> "monday"
                    1 -> "tuesday"
                    2 -> "wednesday"
                    3 -> "thursday"
                    4 -> "friday"
                    5 -> "saturday"
                    6 -> "sunday"
                    else -> null
                }
            }else{
                null
            }
        }.filterNotNull()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        weekdays.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(time)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun fromModel(model : TrainingReminderModel) : TrainingReminderItem {
            return TrainingReminderItem(
                ReminderWeekdays.fromModel(model.weekdays),
                model.id,
                model.time,
                model.enabled
            )
        }

        fun getTimeString(hours : Int, minutes : Int): String {
            // Values wrap rather than fail, so getTimeString(25, 75) yields "01:15", with each
            // part zero-padded to two digits.
            val hoursMinutesTo = hours % 24
            val minutesHourTo = minutes % 60
            return String.format("%02d:%02d", hoursMinutesTo, minutesHourTo)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TrainingReminderItem> {
            override fun createFromParcel(parcel: Parcel): TrainingReminderItem {
                // Fields are read in the same order writeToParcel wrote them; a null id or time
                // string throws at the non-null assertion.
                return TrainingReminderItem(
                    ReminderWeekdays.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TrainingReminderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
