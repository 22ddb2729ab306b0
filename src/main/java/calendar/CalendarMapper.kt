/*
 * Turns events into one CalendarDay per local day for a window around today. It marks today and
 * attaches each day's overlapping events as items positioned relative to that day. fetchEvents
 * only passes through to the repository. getDaysWithEvents uses the defaults of 90 days back and
 * 15 forward. All dates come from the time zone and clock of DateUtils.
 */
package calendar

import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.externalmodel.model.responses.CalendarEventsResponse
import app.dogo.externalmodel.model.responses.EventItem
import java.util.Calendar

class CalendarMapper(
    private val calendarRepository: CalendarRepository,
    private val utilities: DateUtils
) {

    companion object

    fun getDaysWithEvents(events: List<EventItem>): List<CalendarDay> =
        buildEventDays(events)

    suspend fun fetchEvents(forceRefresh: Boolean): CalendarEventsResponse {
        return calendarRepository.getCalendarEntries(forceRefresh)
    }

    /**
     * The window is [today's start minus daysBeforeToday, today's start plus daysAfterToday). The
     * defaults give 105 days: 90 past days, today and 14 future days.
     */
    private fun buildEventDays(
        events: List<EventItem>,
        daysBeforeToday: Int = 90,
        daysAfterToday: Int = 15
    ): List<CalendarDay> {

        // Calculate range
        val rangeStartCalendar = Calendar.getInstance(utilities.getTimeZone()).apply {
            timeInMillis = utilities.getCurrentTimeMillis()
            CalendarUtils.resetToStartOfDay(this)
            add(Calendar.DAY_OF_MONTH, -daysBeforeToday)
        }

        val rangeEndCalendar = Calendar.getInstance(utilities.getTimeZone()).apply {
            timeInMillis = utilities.getCurrentTimeMillis()
            CalendarUtils.resetToStartOfDay(this)
            add(Calendar.DAY_OF_MONTH, daysAfterToday)
        }

        val rangeStartMs = rangeStartCalendar.timeInMillis
        val rangeEndMs = rangeEndCalendar.timeInMillis

        // One entry per day in the range
        val calendar = Calendar.getInstance(utilities.getTimeZone()).apply {
            timeInMillis = rangeStartMs
            CalendarUtils.resetToStartOfDay(this)
        }

        val daysWithEvents = mutableListOf<CalendarDay>()

        while (calendar.timeInMillis < rangeEndMs) {
            val dayMillis = calendar.timeInMillis
            // These fields are read before the calendar is advanced below. Calendar.MONTH is
            // zero-based, so January is 0.
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            val currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

            // Adding a calendar day instead of 24 hours keeps each bound at local midnight, so a
            // daylight-saving day spans 23 or 25 hours.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            CalendarUtils.resetToStartOfDay(calendar)
            val dayEndMs = calendar.timeInMillis

            val dayProperties = DayProperties.of(dayMillis, dayEndMs, utilities.getTimeZone())

            // Events overlapping this day
            val dayEvents = events.filter {
                // Every day scans the whole event list, so an event spanning several days appears
                // on each of them.
                CalendarUtils.overlapsDay(it, dayProperties)
            }

            // Check if this is TODAY
            val now = utilities.getCurrentTimeMillis()
            // The clock is read on each pass, so a run that crosses midnight can mark two days as
            // today.
            val isToday = dayMillis <= now && now < dayEndMs

            daysWithEvents.add(
                CalendarDay(
                    isToday = isToday,
                    dayOfMonth = currentDayOfMonth,
                    monthOfYear = currentMonth,
                    dayOfWeek = currentDayOfWeek,
                    dayProperties = dayProperties,
                    events = dayEvents.map { CalendarUtils.toCalendarItem(it, dayProperties) }
                )
            )
        }

        return daysWithEvents
    }

}
