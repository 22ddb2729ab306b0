/*
 * Holds one recurring reminder as loaded. A null endTimeString makes the mapper show only
 * startTimeString instead of a range.
 */
package reminder

import app.reminder.model.ReminderTime
import app.reminder.model.RepeatInterval

data class RecurringReminder(
        val iconUrl: String,
        val title: String,
        val id: String,
        val typeId: String,
        val repeatInterval: RepeatInterval,
        val remindTimeType: ReminderTime,
        val startTimeString: String,
        val endTimeString: String?

)
