/*
 * User actions on the reminder list; adding carries a category id, and opening a reminder carries
 * its type and id.
 */
package app.reminders.ui

sealed class ReminderListEvent {
    object BackClicked : ReminderListEvent()
    object DismissClicked : ReminderListEvent()
    data class AddNewReminderClicked(val categoryId: String) : ReminderListEvent()
    data class ReminderClicked(val typeId: String, val id: String) : ReminderListEvent()
}
