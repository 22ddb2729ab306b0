/*
 * Flattens a list of recurring-reminder sections into an Android Parcel and rebuilds it from one.
 * Each level writes its own fields and then passes the same Parcel to the level below. The
 * response writes a section count and then each section. A section writes its Category, a reminder
 * count, each reminder and then two screen strings. Reading goes through the CREATOR objects in
 * the same order, so each createFromParcel must consume fields exactly as the matching
 * writeToParcel produced them.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CalendarRecurringReminderResponse(
    val recurringReminderSections: List<Sections>,
) : Parcelable {
    data class Sections(
        val category: Category,
        val reminders: List<Reminder>,
        val reminderCreationNavigationScreen: String,
        val reminderEditingNavigationScreen: String,
    ) : Parcelable {
        /**
         * One reminder is eight strings. Only endTimeString may be null, and Parcel.writeString
         * and readString carry that null through.
         */
        data class Reminder(
            val id: String,
            val typeId: String,
            val startTimeString: String,
            val endTimeString: String?,
            val title: String,
            val iconUrl: String,
            val repeatInterval: String,
            val reminderTimeType: String,
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Reminder> {
                    // Reads the eight strings in the order writeToParcel writes them. Every one
                    // except endTimeString is asserted with !!, so a null in any other slot throws
                    // NullPointerException.
                    override fun createFromParcel(parcel: Parcel): Reminder = Reminder(
                        id = parcel.readString()!!,
                        typeId = parcel.readString()!!,
                        startTimeString = parcel.readString()!!,
                        endTimeString = parcel.readString(),
                        title = parcel.readString()!!,
                        iconUrl = parcel.readString()!!,
                        repeatInterval = parcel.readString()!!,
                        reminderTimeType = parcel.readString()!!,
                    )

                    override fun newArray(size: Int): Array<Reminder?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(typeId)
                dest.writeString(startTimeString)
                dest.writeString(endTimeString)
                dest.writeString(title)
                dest.writeString(iconUrl)
                dest.writeString(repeatInterval)
                dest.writeString(reminderTimeType)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Sections> {
                override fun createFromParcel(parcel: Parcel): Sections {
                    // Category is read first because writeToParcel writes it first. Its own
                    // creator consumes the template list, title and id, which leaves the parcel
                    // positioned at the reminder count.
                    val category = Category.CREATOR.createFromParcel(parcel)
                    // Lists are written as a size followed by the elements, without null markers
                    val size = parcel.readInt()
                    val reminders = ArrayList<Reminder>(size)
                    // Reminders are rebuilt in the order they were written, so list order survives
                    // the round trip.
                    repeat(size) { reminders.add(Reminder.CREATOR.createFromParcel(parcel)) }
                    return Sections(
                        category = category,
                        reminders = reminders,
                        reminderCreationNavigationScreen = parcel.readString()!!,
                        reminderEditingNavigationScreen = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Sections?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Example: a section with two reminders is stored as the Category fields, the int 2,
         * sixteen reminder strings, and then the creation and editing screen strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The category is written inline through its own writeToParcel, with no class name or
            // null marker. That is why the reader calls Category.CREATOR directly.
            category.writeToParcel(dest, flags)
            dest.writeInt(reminders.size)
            for (reminder in reminders) {
                reminder.writeToParcel(dest, flags)
            }
            dest.writeString(reminderCreationNavigationScreen)
            dest.writeString(reminderEditingNavigationScreen)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarRecurringReminderResponse> {
            override fun createFromParcel(parcel: Parcel): CalendarRecurringReminderResponse {
                // An empty list writes only the count 0, so repeat runs zero times and an empty
                // list comes back.
                val size = parcel.readInt()
                val sections = ArrayList<Sections>(size)
                repeat(size) { sections.add(Sections.CREATOR.createFromParcel(parcel)) }
                return CalendarRecurringReminderResponse(
                    recurringReminderSections = sections,
                )
            }

            override fun newArray(size: Int): Array<CalendarRecurringReminderResponse?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because none of the nested fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(recurringReminderSections.size)
        for (sections in recurringReminderSections) {
            sections.writeToParcel(dest, flags)
        }
    }
}
