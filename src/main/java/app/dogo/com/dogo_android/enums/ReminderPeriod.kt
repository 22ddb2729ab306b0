/*
 * Reminder periods with a tag and a length in days; fromTag returns null for a null or unknown
 * tag.
 */
package app.dogo.com.dogo_android.enums

enum class ReminderPeriod(
    val tag: String,
    val days: Int,
) {
    DAY(tag = "day", days = 1),
    WEEK(tag = "week", days = 7),
    MONTH(tag = "month", days = 30),
    ;

    companion object {
        fun fromTag(tag: String?) = entries.find { it.tag == tag }
    }
}
