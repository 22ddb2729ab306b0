package calendar.reminderlist

/** Where the reminder list goes next. */
sealed class ReminderEffect {
    data object Close : ReminderEffect()
    data class Open(val typeId: String, val id: String) : ReminderEffect()
}
