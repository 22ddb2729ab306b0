package calendar.reminderlist

import calendar.reminder.FilterItem
import calendar.reminder.UICalendarReminder

/** The reminder list: loading, or all reminders with the ones the selected filter keeps. */
sealed class ReminderListState {
    data object Loading : ReminderListState()

    data class Success(
        val allReminders: List<UICalendarReminder>,
        val filteredReminders: List<UICalendarReminder>,
        val selectedFilter: FilterItem,
        val filters: List<FilterItem>,
    ) : ReminderListState()
}
