/*
 * Groups reminders under one category, together with the destinations used to create or edit them.
 */
package reminder

import landelor.LandeLor

data class RecurringReminderSection(
    val category: LandeLor,
    val reminders: List<RecurringReminder>,
    val onCreateDestination: ReminderCreateDestination,
    val onEditDestination: ReminderEditDestination
)
