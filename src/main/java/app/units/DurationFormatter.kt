/*
 * Extension functions that render a Duration as zero-padded HH:MM:SS or HH:MM text and read its
 * minutes component.
 */
package app.units

import kotlin.time.Duration

fun Duration.formatDuration(style: TimeFormatStyle): String {
    val (hours, minutes, seconds) = this.toComponents { h, m, s, _ -> Triple(h, m, s) }
    // Hours above 99 are shown as 99, so 125 hours prints "99". Minutes and seconds are only
    // padded, so 5 becomes "05".
    val hoursStr = hours.coerceAtMost(99L).toString().padStart(2, '0')
    val minutesStr = minutes.toString().padStart(2, '0')
    val secondsStr = seconds.toString().padStart(2, '0')
    return when (style) {
        TimeFormatStyle.HH_MM_SS -> "$hoursStr:$minutesStr:$secondsStr"
        TimeFormatStyle.HH_MM -> "$hoursStr:$minutesStr"
    }
}

fun Duration.minutesComponent(): Int {
    // Returns minutes within the hour, not total minutes: 90 minutes gives 30.
    return this.toComponents { _, m, _, _ -> m }
}
