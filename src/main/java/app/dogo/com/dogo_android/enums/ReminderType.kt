package app.dogo.com.dogo_android.enums

/**
 * Kinds of stored reminders.
 */
enum class ReminderType {
    training,
}
