package app.dogo.shared.models.event

import kotlinx.datetime.LocalDate

object DateParser {

    // Returns null when the values do not form a valid date
    fun formatDate(year: Int, month: Int, day: Int): String? {
        // Values out of range, such as month 13, make LocalDate throw, and the result is null;
        // otherwise it is yyyy-MM-dd.
        return runCatching { LocalDate(year, month, day) }.getOrNull()?.toString()
    }
}
