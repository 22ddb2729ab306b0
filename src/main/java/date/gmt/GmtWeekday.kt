/*
 * Three-letter English weekday labels, ordered Monday through Sunday.
 */
package date.gmt

enum class GmtWeekday(val value: String) {
    MONDAY("Mon"),
    TUESDAY("Tue"),
    WEDNESDAY("Wed"),
    THURSDAY("Thu"),
    FRIDAY("Fri"),
    SATURDAY("Sat"),
    SUNDAY("Sun");

    companion object {
        /**
         * Ordinals outside 0..6 throw an index exception.
         */
        fun fromOrdinal(ordinal: Int): GmtWeekday = entries[ordinal]
    }
}
