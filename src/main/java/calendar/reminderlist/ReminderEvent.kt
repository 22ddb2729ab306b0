package calendar.reminderlist

import calendar.reminder.FilterItem

/** What the user does on the reminder list. */
sealed class ReminderEvent {
    data object Close : ReminderEvent()
    data class ReminderOpened(val typeId: String, val id: String) : ReminderEvent()
    data class FilterSelected(val filter: FilterItem) : ReminderEvent()
}
