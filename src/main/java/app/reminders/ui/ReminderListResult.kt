/*
 * States of the reminder list: loading, empty, or sections together with whether notifications are
 * enabled.
 */
package app.reminders.ui

import reminder.UIRecurringReminderSection

sealed interface ReminderListResult {
    object Loading: ReminderListResult
    object Empty: ReminderListResult
    data class Result(
        val sections: List<UIRecurringReminderSection>,
        val areNotificationsEnabled: Boolean
    ): ReminderListResult
}
