/*
 * Bundles one dog's tracker state, calendar logs, reminders and insight flags, and derives from
 * them whether a reminder is active, whether there is progress, and the card Type. Parceling is
 * written by hand: writeToParcel puts a count before each list, and createFromParcel must read
 * fields back in exactly the same order.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.responses.EventItem

data class RendatiaTrackerCardItem(
    val hasUnseenCalendarLogs: Boolean,
    val rendatiaTracker: RendatiaTracker,
    val dogId: String,
    val isEnrolledToRendatia: Boolean,
    val calendarLogs: List<EventItem>,
    val reminders: List<RendatiaRemindersItem>,
    val hasRendatiaInsights: Boolean,
    val shouldShowInsights: Boolean
) : Parcelable {

    /**
     * True only with at least one reminder and a non-Empty tracker; unlike type, this does not
     * check whether any reminder isActive.
     */
    fun isReminderActive(): Boolean = reminders.isNotEmpty() && isRendatiaTrackerDisplayable()

    private fun isRendatiaTrackerDisplayable(): Boolean {
        // Exhaustive over the sealed type, so adding a RendatiaTracker subtype fails compilation
        // until it is classified here.
        return when (rendatiaTracker) {
            is RendatiaTracker.SilentPeriod -> true
            is RendatiaTracker.ActiveCounter -> true
            is RendatiaTracker.TimeToAct -> true
            RendatiaTracker.Empty -> false
        }
    }

    /**
     * True when either list has entries, so reminders alone count even with no logs.
     */
    fun hasProgress(): Boolean = calendarLogs.isNotEmpty() || reminders.isNotEmpty()
    val getDogLogCount: Int get() = calendarLogs.size

    /**
     * Any active reminder yields RENDATIA even when the dog is not enrolled; only without one does
     * enrollment decide.
     */
    val type: Type get() {
        // Returns on the first active reminder. For example, not enrolled with one active reminder
        // gives RENDATIA; not enrolled with only inactive reminders gives REGULAR; enrolled with
        // no reminders gives RENDATIA.
        reminders.forEach { reminder ->
            if (reminder.isActive) return Type.RENDATIA
        }

        if (!isEnrolledToRendatia) return Type.REGULAR

        return Type.RENDATIA
    }

    enum class Type {
        REGULAR,
        RENDATIA
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (hasUnseenCalendarLogs) 1 else 0)
        // writeParcelable records the class name, which is why the reader uses readParcelable with
        // a class loader here.
        dest.writeParcelable(rendatiaTracker, flags)
        dest.writeString(dogId)
        dest.writeInt(if (isEnrolledToRendatia) 1 else 0)
        // The count comes before the items so the reader knows how many to read; an empty list
        // writes only 0.
        dest.writeInt(calendarLogs.size)
        calendarLogs.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(reminders.size)
        // Written without a class header, so the reader must rebuild these through
        // RendatiaRemindersItem.CREATOR, not readParcelable.
        reminders.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (hasRendatiaInsights) 1 else 0)
        dest.writeInt(if (shouldShowInsights) 1 else 0)
    }

    class Creator : Parcelable.Creator<RendatiaTrackerCardItem> {
        override fun createFromParcel(source: Parcel): RendatiaTrackerCardItem {
            val hasUnseenCalendarLogs = source.readInt() != 0
            // The cast throws if the tracker comes back null.
            val rendatiaTracker = source.readParcelable<RendatiaTracker>(RendatiaTrackerCardItem::class.java.classLoader) as RendatiaTracker
            // Held as nullable here; the !! at construction throws if it is null.
            val dogId = source.readString()
            val isEnrolledToRendatia = source.readInt() != 0
            val calendarLogsSize = source.readInt()
            val calendarLogs = mutableListOf<EventItem>()
            for (i in 0 until calendarLogsSize) {
                 calendarLogs.add(source.readParcelable<EventItem>(RendatiaTrackerCardItem::class.java.classLoader) as EventItem)
            }
            val remindersSize = source.readInt()
            val reminders = mutableListOf<RendatiaRemindersItem>()
            for (i in 0 until remindersSize) {
                 reminders.add(RendatiaRemindersItem.CREATOR.createFromParcel(source))
            }
            // Read after both lists, matching their place at the end of writeToParcel.
            val hasRendatiaInsights = source.readInt() != 0
            val shouldShowInsights = source.readInt() != 0

            return RendatiaTrackerCardItem(
                hasUnseenCalendarLogs,
                rendatiaTracker,
                dogId!!,
                isEnrolledToRendatia,
                calendarLogs,
                reminders,
                hasRendatiaInsights,
                shouldShowInsights
            )
        }

        override fun newArray(size: Int): Array<RendatiaTrackerCardItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RendatiaTrackerCardItem> = Creator()
    }
}
