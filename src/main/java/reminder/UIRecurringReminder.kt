/*
 * Display-ready reminder, with start and end times already merged into remindText by the mapper.
 */
package reminder

import app.reminder.model.RepeatInterval

data class UIRecurringReminder(
    val id: String,
    val typeId: String,
    val iconUrl: String,
    val titleText: String,
    val repeatIntervalType: RepeatInterval,
    val remindText: String
)
