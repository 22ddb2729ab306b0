/*
 * Holds a Monday-to-Sunday set of reminder days and converts it to and from a model's weekdays, a
 * seven-item list and a Parcel. The list order, the parcel order and fromList's indexes all run
 * Monday first, so a list from asList rebuilds the same value, and a parcel must be read back in
 * the order writeToParcel wrote it. equals and hashCode compare the seven flags, as a data class
 * would.
 */
package app.dogo.com.dogo_android.util

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.TrainingReminderModel

class ReminderWeekdays(
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,
) : Parcelable {
    /**
     * Index 0 is Monday and 6 is Sunday, the order fromList expects.
     */
    fun asList() =
        listOf(
            monday,
            tuesday,
            wednesday,
            thursday,
            friday,
            saturday,
            sunday,
        )

    companion object {
        // Every day switched on.
        fun allDays() =
            ReminderWeekdays(
                true,
                true,
                true,
                true,
                true,
                true,
                true,
            )

        fun fromModel(weekdays: TrainingReminderModel.Weekdays) =
            ReminderWeekdays(
                weekdays.monday,
                weekdays.tuesday,
                weekdays.wednesday,
                weekdays.thursday,
                weekdays.friday,
                weekdays.saturday,
                weekdays.sunday,
            )

        // Positions past the end of the list become false: an empty list gives no days, and
        // listOf(true, true) gives only Monday and Tuesday; entries after index 6 are ignored.
        fun fromList(weekdays: List<Boolean>) =
            ReminderWeekdays(
                monday = weekdays.getOrNull(0) ?: false,
                tuesday = weekdays.getOrNull(1) ?: false,
                wednesday = weekdays.getOrNull(2) ?: false,
                thursday = weekdays.getOrNull(3) ?: false,
                friday = weekdays.getOrNull(4) ?: false,
                saturday = weekdays.getOrNull(5) ?: false,
                sunday = weekdays.getOrNull(6) ?: false,
            )

        @JvmField
        val CREATOR: Parcelable.Creator<ReminderWeekdays> =
            object : Parcelable.Creator<ReminderWeekdays> {
                // Reads seven ints in writeToParcel's order; any non-zero value counts as true.
                override fun createFromParcel(parcel: Parcel) =
                    ReminderWeekdays(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                    )

                override fun newArray(size: Int) = arrayOfNulls<ReminderWeekdays>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Each day is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (monday) 1 else 0)
        dest.writeInt(if (tuesday) 1 else 0)
        dest.writeInt(if (wednesday) 1 else 0)
        dest.writeInt(if (thursday) 1 else 0)
        dest.writeInt(if (friday) 1 else 0)
        dest.writeInt(if (saturday) 1 else 0)
        dest.writeInt(if (sunday) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReminderWeekdays) return false

        if (monday != other.monday) return false
        if (tuesday != other.tuesday) return false
        if (wednesday != other.wednesday) return false
        if (thursday != other.thursday) return false
        if (friday != other.friday) return false
        if (saturday != other.saturday) return false
        if (sunday != other.sunday) return false

        return true
    }

    /**
     * True when at least one day is set in both; Monday and Friday against Friday alone gives
     * true, while two sets with no shared day, or an empty set, give false.
     */
    fun overlaps(otherWeekdays: ReminderWeekdays): Boolean {
        return (monday && otherWeekdays.monday) ||
            (tuesday && otherWeekdays.tuesday) ||
            (wednesday && otherWeekdays.wednesday) ||
            (thursday && otherWeekdays.thursday) ||
            (friday && otherWeekdays.friday) ||
            (saturday && otherWeekdays.saturday) ||
            (sunday && otherWeekdays.sunday)
    }

    /**
     * Folds the seven flags with multiplier 31 so that equal values hash alike, as equals
     * requires.
     */
    override fun hashCode(): Int {
        var result = monday.hashCode()
        result = 31 * result + tuesday.hashCode()
        result = 31 * result + wednesday.hashCode()
        result = 31 * result + thursday.hashCode()
        result = 31 * result + friday.hashCode()
        result = 31 * result + saturday.hashCode()
        result = 31 * result + sunday.hashCode()
        return result
    }

    override fun toString(): String =
        "ReminderWeekdays(monday=$monday, tuesday=$tuesday, wednesday=$wednesday, thursday=$thursday, " +
            "friday=$friday, saturday=$saturday, sunday=$sunday)"
}
