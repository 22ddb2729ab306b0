/*
 * Maps string keys to edit destinations. fromValue matches exactly and falls back to EntryDetails
 * when no value matches.
 */
package reminder

enum class ReminderEditDestination(val value: String) {
    EntryDetails("entryDetails"),
    MelnoVioList("melnoVioList");

    companion object {
        fun fromValue(value: String): ReminderEditDestination {
            return values().firstOrNull {
                value == it.value
            } ?: EntryDetails
        }
    }
}
