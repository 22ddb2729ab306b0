/*
 * Closed set of five due-label cases: two carry no data, while three carry a day count, an hour
 * count or an event time.
 */
package calendar.reminder

sealed class DueLabelStatus {

    object NoLabel : DueLabelStatus()

    object HiddenLabel : DueLabelStatus()

    data class OverdueDays(val daysOverdue: Int) : DueLabelStatus()

    data class OverdueHours(val hoursOverdue: Int) : DueLabelStatus()

    data class UpcomingToday(val eventTimeMs: Long) : DueLabelStatus()

}
