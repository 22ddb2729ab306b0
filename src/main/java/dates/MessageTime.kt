package dates

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Formats an ISO-8601 timestamp from the support backend as the local hour and minute. A value
 * that does not parse is shown as empty.
 */
fun formatTime(timestamp: String): String =
    runCatching {
        OffsetDateTime.parse(timestamp).atZoneSameInstant(ZoneId.systemDefault()).format(timeFormatter)
    }.getOrDefault("")
