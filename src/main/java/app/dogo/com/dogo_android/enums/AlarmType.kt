package app.dogo.com.dogo_android.enums

/**
 * Kinds of scheduled alarms; [temp] is a one-off alarm such as a snoozed reminder.
 */
enum class AlarmType {
    temp,
}
