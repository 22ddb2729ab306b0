/*
 * Exposes a fixed set of default day numbers, 7 and 20, read-only.
 */
package G0

class CalendarDefaults {
    companion object {
        private val defaultDays = setOf(7, 20)

        private val version = 1

        fun getDefaultDays(): Set<Int> = defaultDays
    }
}
