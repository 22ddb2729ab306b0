/*
 * Converts an inbox message's creation date string into epoch milliseconds. It tries three formats
 * in turn and returns null when none of them parses.
 */
package app.dogo.shared.inbox

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

internal object DateParser {
    // `createdDate` may come as ISO-8601 or as "yyyy-MM-dd HH:mm:ss" (no offset,
    // treated as device-local time).
    private val datePattern = Regex("""\d{4}-\d{2}-\d{2} \d{2}:\d{2}:\d{2}""")

    fun parseCreatedDate(createdDate: String?): Long? {
        // Null or blank input returns null before any parsing is tried; for example, "  " trims to
        // empty.
        val dateStr = createdDate?.trim()?.ifEmpty { null } ?: return null

        val instant = try {
            Instant.parse(dateStr)
        } catch (e: IllegalArgumentException) {
            null
        }
            ?: try {
                // ISO text without an offset is read as local time in the device's current zone.
                LocalDateTime.parse(dateStr).toInstant(TimeZone.currentSystemDefault())
            } catch (e: IllegalArgumentException) {
                null
            }
            ?: datePattern.matches(dateStr).takeIf { it }?.let {
                try {
                    LocalDateTime.parse(dateStr.replace(' ', 'T'))
                        .toInstant(TimeZone.currentSystemDefault())
                } catch (e: IllegalArgumentException) {
                    null
                }
            }

        return instant?.toEpochMilliseconds()
    }
}
