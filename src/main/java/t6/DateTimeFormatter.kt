package t6

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/*
 * Formats date-time strings using `kotlinx.datetime`.
 *
 * Always selects a timezone explicitly (defaulting to the system).
 */

/**
 * Formats incoming ISO timestamps to `HH:MM` in a given time zone, preserving absolute offsets.
 *
 * @param raw ISO-8601 string with offset (`...+05:30` or `...Z`), space-separated
 *            (`2024-01-15 12:34:56.789+05:30`), or short-offset (`...+05`).
 *            Empty/blank strings return "".
 * @param timeZone Target time zone. Defaults to `TimeZone.currentSystemDefault()`.
 * @return `"HH:MM"` (zero-padded), or an empty string if we cannot parse the input.
 */
public fun formatTime(
    raw: String,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): String {
    // Blank or unparseable input yields "".
    val instant = parseInstant(raw) ?: return ""
    val local = instant.toLocalDateTime(timeZone) ?: return ""
    return "${local.hour.padTwoDigits()}:${local.minute.padTwoDigits()}"
}

/**
 * Formats incoming ISO timestamps to `dd/MM/yyyy, HH:MM` (e.g. `08/01/2024, 09:00`).
 *
 * @param raw ISO-8601 string with offset.
 * @param timeZone Target time zone. Defaults to `TimeZone.currentSystemDefault()`.
 * @return `"dd/MM/yyyy, HH:MM"` (zero-padded), or an empty string on unparseable input.
 */
public fun formatDateTime(
    raw: String,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): String {
    val instant = parseInstant(raw) ?: return ""
    val local = instant.toLocalDateTime(timeZone) ?: return ""
    val day = local.dayOfMonth.padTwoDigits()
    val month = local.monthNumber.padTwoDigits()
    // The year is not padded, so year 999 prints as "999".
    val year = local.year
    val time = "${local.hour.padTwoDigits()}:${local.minute.padTwoDigits()}"
    return "$day/$month/$year, $time"
}

/**
 * Variant of [Instant.parse] that tolerates conditions:
 * - a space instead of `T` between date and time,
 * - a bare `HH` offset (`+05`) instead of `HH:MM` (`+05:30`),
 * - a missing zone designator, which is then taken as UTC.
 */
public fun parseInstant(raw: String): Instant? {
    // Blank input is rejected before parsing, so it never reaches the fallback.
    if (raw.isBlank()) return null
    // First try strict ISO-8601 parsing.
    return runCatching { Instant.parse(raw) }.getOrElse {
        // Fallback: normalise the separator and the offset, then retry.
        var s = raw.trim().replace(' ', 'T')
        // A trailing bare hour offset is widened, so "+05" becomes "+05:00".
        s = Regex("([+-]\\d{2})$").find(s)?.let { m -> s.dropLast(3) + m.groupValues[1] + ":00" } ?: s
        // Matches the zone designator we must preserve: `Z`, `+05:30`, or `-07:00`.
        if (!Regex("(Z|[+-]\\d{2}:\\d{2})$").containsMatchIn(s)) {
            // With no zone designator, the time is read as UTC.
            s += "Z"
        }
        runCatching { Instant.parse(s) }.getOrNull()
    }
}

/**
 * 7 becomes "07", and 12 stays "12".
 */
private fun Int.padTwoDigits(): String = toString().padStart(2, '0')
