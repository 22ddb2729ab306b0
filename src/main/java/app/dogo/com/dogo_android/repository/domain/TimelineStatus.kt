/*
 * Sorts an event into a timeline status from the current time, the event time and whether it is
 * completed, and lets each status travel in a Parcel. calculateTimelineStatus turns both
 * epoch-millisecond values into zoned date-times and checks boundary conditions in a fixed order,
 * returning the first status that matches. Statuses without data are singleton objects and those
 * with a number are data classes. Each status passes its HeaderType to the private constructor,
 * which groups statuses for display.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.extensionfunction.startOfDay
import app.dogo.com.dogo_android.util.extensionfunction.startOfNextWeek
import app.dogo.com.dogo_android.util.extensionfunction.startOfTomorrow
import app.dogo.com.dogo_android.util.extensionfunction.startOfWeek
import app.dogo.com.dogo_android.util.extensionfunction.toZonedDateTime
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * headerType is fixed by each subtype's constructor call, so it is never written to a Parcel and
 * comes back when a creator rebuilds the subtype.
 */
sealed class TimelineStatus private constructor(val headerType: HeaderType) : Parcelable {


    /**
     * Several statuses can share one header: Today, MissedToday and CompletedToday all use TODAY,
     * while MissedDays and MissedHours both use MISSED.
     */
    enum class HeaderType {
        MISSED,
        TODAY,
        LATER_THIS_WEEK,
        FUTURE,
        THIS_WEEK,
        HISTORY
    }

    // Missed
    data class MissedDays(val daysOverdue: Int) : TimelineStatus(HeaderType.MISSED) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the single int is written, so createFromParcel must read exactly one int back;
            // adding a field means changing both sides in the same order.
            dest.writeInt(daysOverdue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MissedDays> = object : Parcelable.Creator<MissedDays> {
                override fun createFromParcel(parcel: Parcel): MissedDays {
                    return MissedDays(parcel.readInt())
                }

                override fun newArray(size: Int): Array<MissedDays?> = arrayOfNulls(size)
            }
        }
    }

    data class MissedHours(val hoursOverdue: Int) : TimelineStatus(HeaderType.MISSED) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(hoursOverdue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MissedHours> = object : Parcelable.Creator<MissedHours> {
                override fun createFromParcel(parcel: Parcel): MissedHours {
                    return MissedHours(parcel.readInt())
                }

                override fun newArray(size: Int): Array<MissedHours?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * This missed status is grouped under TODAY rather than MISSED, so it sits with today's items.
     */
    object MissedToday : TimelineStatus(HeaderType.TODAY) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The singleton has no state, but it still writes a placeholder int that its creator
            // reads and discards; both sides must stay in step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MissedToday> = object : Parcelable.Creator<MissedToday> {
            override fun createFromParcel(parcel: Parcel): MissedToday {
                parcel.readInt()
                // The creator returns the existing singleton, so identity and equality checks
                // still match after a round trip.
                return MissedToday
            }

            override fun newArray(size: Int): Array<MissedToday?> = arrayOfNulls(size)
        }
    }

    // Completed
    object CompletedToday : TimelineStatus(HeaderType.TODAY) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CompletedToday> = object : Parcelable.Creator<CompletedToday> {
            override fun createFromParcel(parcel: Parcel): CompletedToday {
                parcel.readInt()
                return CompletedToday
            }

            override fun newArray(size: Int): Array<CompletedToday?> = arrayOfNulls(size)
        }
    }

    object CompletedThisWeek : TimelineStatus(HeaderType.THIS_WEEK) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CompletedThisWeek> = object : Parcelable.Creator<CompletedThisWeek> {
            override fun createFromParcel(parcel: Parcel): CompletedThisWeek {
                parcel.readInt()
                return CompletedThisWeek
            }

            override fun newArray(size: Int): Array<CompletedThisWeek?> = arrayOfNulls(size)
        }
    }

    object CompletedHistory : TimelineStatus(HeaderType.HISTORY) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CompletedHistory> = object : Parcelable.Creator<CompletedHistory> {
            override fun createFromParcel(parcel: Parcel): CompletedHistory {
                parcel.readInt()
                return CompletedHistory
            }

            override fun newArray(size: Int): Array<CompletedHistory?> = arrayOfNulls(size)
        }
    }

    // Future
    object ThisWeek : TimelineStatus(HeaderType.LATER_THIS_WEEK) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ThisWeek> = object : Parcelable.Creator<ThisWeek> {
            override fun createFromParcel(parcel: Parcel): ThisWeek {
                parcel.readInt()
                return ThisWeek
            }

            override fun newArray(size: Int): Array<ThisWeek?> = arrayOfNulls(size)
        }
    }

    object Future : TimelineStatus(HeaderType.FUTURE) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Future> = object : Parcelable.Creator<Future> {
            override fun createFromParcel(parcel: Parcel): Future {
                parcel.readInt()
                return Future
            }

            override fun newArray(size: Int): Array<Future?> = arrayOfNulls(size)
        }
    }

    data class Today(val eventTimeMs: Long) : TimelineStatus(HeaderType.TODAY) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The event time is written as a long and read back with readLong, keeping the full
            // millisecond value.
            dest.writeLong(eventTimeMs)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Today> = object : Parcelable.Creator<Today> {
                override fun createFromParcel(parcel: Parcel): Today {
                    return Today(parcel.readLong())
                }

                override fun newArray(size: Int): Array<Today?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Calculates the appropriate TimelineStatus based on the event time and completion status.
         */
        @JvmStatic
        fun calculateTimelineStatus(currentTimeMs: Long, eventTimeMs: Long, isCompleted: Boolean): TimelineStatus {
            val currentTime = Instant.ofEpochMilli(currentTimeMs).toZonedDateTime()
            val eventTime = Instant.ofEpochMilli(eventTimeMs).toZonedDateTime()

            // Lazy delegates to compute condition properties once.
            val isCompletedToday by lazy { isCompleted && eventTime.isAfter(currentTime.toLocalDate().startOfDay()) }
            // The lazy delegates mean a condition is only computed when the when reaches it, so
            // completed events never compute missedDays or missedHours.
            val isCompletedThisWeek by lazy { isCompleted && eventTime.isAfter(currentTime.toLocalDate().startOfWeek()) }
            val isFutureDay by lazy { eventTime.isAfter(currentTime.toLocalDate().startOfTomorrow()) }
            val isFutureThisWeek by lazy { eventTime.isAfter(currentTime.toLocalDate().startOfNextWeek()) }
            // This check uses the current moment, not a day boundary, so an event later today but
            // already past counts as missed.
            val isToday by lazy { eventTime.isAfter(currentTime) }
            val isMissedToday by lazy { eventTime.isAfter(currentTime.toLocalDate().startOfDay()) }
            // until counts only whole units, so 47 hours overdue gives 1 day and 23 hours gives 0.
            val missedDays by lazy { eventTime.until(currentTime, ChronoUnit.DAYS).toInt() }
            val missedHours by lazy { eventTime.until(currentTime, ChronoUnit.HOURS).toInt() }

            // Order matters because the conditions overlap and isAfter is strict. A completed
            // event is classed only by its completion window. An event exactly on a boundary fails
            // that check and falls to the next branch.
            return when {
                isCompletedToday -> CompletedToday
                isCompletedThisWeek -> CompletedThisWeek
                isCompleted -> CompletedHistory
                // This must come before the isFutureDay check, because any event after the
                // startOfNextWeek boundary is also after startOfTomorrow and would otherwise map
                // to ThisWeek.
                isFutureThisWeek -> Future
                isFutureDay -> ThisWeek
                isToday -> Today(eventTimeMs)
                isMissedToday -> MissedToday
                // Example: at 08:00 an uncompleted event from 20:00 the previous day is not after
                // today's startOfDay, and missedDays is 0, so the result is MissedHours(12).
                missedDays >= 1 -> MissedDays(missedDays)
                else -> MissedHours(missedHours)
            }
        }
    }
}
