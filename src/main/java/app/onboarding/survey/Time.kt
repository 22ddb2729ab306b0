/*
 * Hour and minute pair, formatted and parsed as colon-separated text.
 */
package app.onboarding.survey

data class Time(val hour: Int, val minute: Int) {
    override fun toString(): String {
        // Pads to two digits, so Time(7, 5) gives "07:05".
        return String.format("%02d:%02d", hour, minute)
    }

    companion object {
        fun parse(timeString: String): Time {
            val (hour, minute) = timeString.split(":").map { it.toInt() }
            return Time(hour, minute)
        }
    }
}
