/*
 * Describes one day's time window and, when a daylight saving switch falls inside it, when the
 * clock offset changes and by how much. create checks the zone's daylight state just before the
 * window and at its last millisecond, and only scans for the change when the two differ.
 * toLocalMillis turns an instant into time since the day's start, adding the shift once the
 * instant reaches the change.
 */
package calendarday

import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import reporting.ErrorReporter

data class DayProperties(
    val todayThresholdMs: Long,
    val nextDayThresholdMs: Long,
    private val daylightSavingProperties: DaylightSavingProperties?
) {

    data class DaylightSavingProperties(
        val timeOffsetMs: Long,
        val changeTimeMs: Long
    )

    companion object {

        private fun addOffset(offsetMs: Long, timeMs: Long): Long {
            return timeMs + offsetMs
        }

        fun create(todayThresholdMs: Long, nextDayThresholdMs: Long, timeZone: TimeZone): DayProperties {
            val offsetThresholdMs = TimeUnit.MINUTES.toMillis(15)
            val todayMs = todayThresholdMs - offsetThresholdMs
            // Number of 15 minute steps in the window. A 24 hour day gives 96, so the scan runs
            // from the start through 23:45.
            val dayStepsCount = (nextDayThresholdMs - todayThresholdMs) / offsetThresholdMs
            // Sampled 15 minutes before the window, the same instant the scan compares offsets
            // against.
            val wasDaylightSavingsTimeAtTheBeginningOfDayTransitiorily = timeZone.inDaylightTime(Date(todayMs))
            val wasDaylightSavingsTimeAtTheEndOfDayTransitiorily = timeZone.inDaylightTime(Date(nextDayThresholdMs - 1))
            val dstChanged = wasDaylightSavingsTimeAtTheBeginningOfDayTransitiorily != wasDaylightSavingsTimeAtTheEndOfDayTransitiorily
            val daylightSavingsProperties = if (dstChanged) {
                // Walk the day in 15 minute steps to find the first moment with a different offset.
                val changeTime =
                    generateSequence(todayThresholdMs) { addOffset(offsetThresholdMs, it) }
                        .take(dayStepsCount.toInt())
                        .firstOrNull {  timeZone.getOffset(todayMs) != timeZone.getOffset(it) }
                // timeOffsetMs is the new offset minus the old one, e.g. +1h to +2h gives
                // 3,600,000. changeTimeMs is the first sampled step, so it can lie up to 15
                // minutes after the real switch.
                val daylightSavingsProperties = changeTime?.let {
                    DaylightSavingProperties(
                        timeOffsetMs = timeZone.getOffset(it) - timeZone.getOffset(todayMs).toLong(),
                        changeTimeMs = it
                    )
                } ?: run {
                    // Storing null makes toLocalMillis fall back to plain elapsed time.
                    ErrorReporter.report(IllegalStateException("Daylight saving transition time not found..."))
                    null
                }
                daylightSavingsProperties
            } else null
            return DayProperties(
                todayThresholdMs =todayThresholdMs,
                nextDayThresholdMs =nextDayThresholdMs,
                daylightSavingProperties = daylightSavingsProperties
            )
        }
    }

    // Time elapsed since the start of the day, corrected by a daylight saving change
    fun toLocalMillis(timeMs: Long): Long = (timeMs - todayThresholdMs).addOffset(timeMs)

    private fun Long.addOffset(timeMs: Long): Long = daylightSavingProperties?.let {
        // Before the change the elapsed time is kept as is. From changeTimeMs on, the shift is
        // added, so 03:30 after a 02:00 spring forward reads 3.5 hours instead of 2.5.
        if (timeMs >= it.changeTimeMs) {
            this + it.timeOffsetMs
        }
        else this
    } ?: this
}
