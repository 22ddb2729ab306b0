/*
 * Builds a Duration from hour, minute and second text fields, treating unparseable fields as zero.
 */
package app.units

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

object DurationParser {
    fun parseToMillis(
        hours: String = "0",
        minutes: String = "0",
        seconds: String = "0",
    ): Duration {
        // toLongOrNull yields null for "", "1.5" or an out-of-range number, so those fields count
        // as 0. With hours "1", minutes "x" and seconds "30", the result is 1h 0m 30s.
        val h = hours.toLongOrNull() ?: 0L
        val m = minutes.toLongOrNull() ?: 0L
        val s = seconds.toLongOrNull() ?: 0L

        return (h.hours + m.minutes) + s.seconds
    }
}
