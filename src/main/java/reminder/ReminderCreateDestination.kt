/*
 * Maps string keys to creation destinations. fromValue matches case-sensitively and returns
 * EventSelection for any unknown string.
 */
package reminder

enum class ReminderCreateDestination(val value: String) {
    EventSelection("eventTemplateSelection"),
    MelnoVioCreation("melnoVioCreation");

    companion object {
        fun fromValue(value: String): ReminderCreateDestination {
            return values().firstOrNull {
                value == it.value
            } ?: EventSelection
        }
    }
}
