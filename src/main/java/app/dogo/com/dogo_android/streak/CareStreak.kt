/*
 * Holds streak counts, a calendar mapping string keys to day statuses, and today's status, and
 * passes them between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * share one field order: three ints, a calendar size followed by key and constant-name pairs, then
 * today's constant name. The two nested enums map status strings through fromStatus, while
 * parceling uses constant names.
 */
package app.dogo.com.dogo_android.streak

import android.os.Parcel
import android.os.Parcelable

data class CareStreak(
    val currentStreak: Int,
    val longestStreak: Int,
    val isStreakAchievedToday: Boolean,
    val streakCalendar: Map<String, StreakDayStatus>,
    val todayStatus: StreakTodayStatus,
) : Parcelable {

    /**
     * Reads each field in the exact order writeToParcel wrote it, so reordering either side would
     * shift every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        mutableMapOf<String, StreakDayStatus>().apply {
            // The leading int is the pair count, so zero gives an empty calendar; mutableMapOf
            // keeps insertion order, so entries return in written order.
            repeat(parcel.readInt()) {
                put(parcel.readString() ?: "", enumValueOf(parcel.readString() ?: ""))
            }
        },
        enumValueOf(parcel.readString() ?: ""),
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(currentStreak)
        parcel.writeInt(longestStreak)
        // Booleans travel as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isStreakAchievedToday) 1 else 0)
        parcel.writeInt(streakCalendar.size)
        streakCalendar.forEach {
            parcel.writeString(it.key)
            // Writes the constant name such as FROZEN rather than its status string, so the reader
            // can rebuild it with enumValueOf.
            parcel.writeString(it.value.name)
        }
        parcel.writeString(todayStatus.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CareStreak> {
        override fun createFromParcel(parcel: Parcel): CareStreak = CareStreak(parcel)

        override fun newArray(size: Int): Array<CareStreak?> = arrayOfNulls(size)
    }

    enum class StreakDayStatus(val status: String) {
        NONE("none"),
        FROZEN("frozen"),
        ACTIVE("active"),
        BROKEN("broken"),
        ;

        companion object {
            /**
             * Any string that matches no entry, such as "unknown", yields NONE.
             */
            fun fromStatus(status: String): StreakDayStatus {
                return entries.find { it.status == status } ?: NONE
            }
        }
    }

    enum class StreakTodayStatus(val status: String) {
        NONE("none"),
        FROZEN("frozen"),
        /**
         * The status string differs from the constant name: fromStatus("pending") returns ACTIVE,
         * while fromStatus("active") returns NONE.
         */
        ACTIVE("pending"),
        ACHIEVED("achieved"),
        ;

        companion object {
            fun fromStatus(status: String): StreakTodayStatus {
                return entries.find { it.status == status } ?: NONE
            }
        }
    }
}
