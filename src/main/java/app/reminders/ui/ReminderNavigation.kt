/*
 * Navigation targets from the reminder screens: back, up, home, an entry's details by id and type,
 * or type selection by category.
 */
package app.reminders.ui

sealed class ReminderNavigation {
    object NavigateBack: ReminderNavigation()
    object NavigateUp: ReminderNavigation()
    object NavigateHome: ReminderNavigation()
    data class GoToEntryDetails(val entryId: String,val typeId: String): ReminderNavigation()

    data class GoToTypeSelection(val categoryId: String): ReminderNavigation()
}
