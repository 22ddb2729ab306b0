package app.dogo.com.dogo_android.tracking

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a time in milliseconds as an ISO-8601 calendar date (yyyy-MM-dd) for analytics properties.
 */
object DateFormatter {
    fun format(timeMs: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMs))
}
