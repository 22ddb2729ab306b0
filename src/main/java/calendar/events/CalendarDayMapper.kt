/*
 * Builds one item per calendar day around the current time and places each event on the days it
 * overlaps. It can also load the events from the repository. The caller passes the events from
 * fetchEvents to getEventDays, which builds the days using the default window. Each day is bounded
 * by two local midnights taken from utilities' time zone. Every event that overlaps a day is
 * clipped to that day and becomes a schedule item.
 */
package calendar.events

import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.externalmodel.model.responses.CalendarEventsResponse
import app.dogo.externalmodel.model.responses.EventItem
import calendarday.CalendarDayItem
import calendarday.DayProperties
import java.util.Calendar

class CalendarDayMapper(
    private val calendarRepository: CalendarRepository,
    private val utilities: Utilities,
) {
    // One item per day, from daysBeforeToday days ago up to (not including) daysAfterToday days ahead.
    private fun buildDays(
        events: List<EventItem>,
        daysBeforeToday: Int = 90,
        daysAfterToday: Int = 15,
    ): List<CalendarDayItem> {
        // Both bounds are local midnights in utilities.getTimeZone(), so every day item starts at a
        // midnight.
        val startCalendar = Calendar.getInstance(utilities.getTimeZone()).apply {
            timeInMillis = utilities.getNowMillis()
            startOfDay()
            // With the defaults the range runs from today minus 90 days to today plus 15 days,
            // exclusive, which gives 90 past days, today and 14 future days: 105 items.
            add(Calendar.DAY_OF_MONTH, -daysBeforeToday)
        }
        val endCalendar = Calendar.getInstance(utilities.getTimeZone()).apply {
            timeInMillis = utilities.getNowMillis()
            startOfDay()
            add(Calendar.DAY_OF_MONTH, daysAfterToday)
        }

        val startDay = startCalendar.timeInMillis
        val endDay = endCalendar.timeInMillis

        val days = mutableListOf<CalendarDayItem>()
        val dayCalendar = Calendar.getInstance(utilities.getTimeZone())
        dayCalendar.timeInMillis = startDay
        dayCalendar.startOfDay()

        // The end is exclusive, so the day that starts at endDay is never built.
        while (dayCalendar.timeInMillis < endDay) {
            val dayStart = dayCalendar.timeInMillis
            val month = dayCalendar.get(Calendar.MONTH)
            val dayOfWeek = dayCalendar.get(Calendar.DAY_OF_WEEK)
            val dayOfMonth = dayCalendar.get(Calendar.DAY_OF_MONTH)

            // The calendar moves one calendar day and is reset to midnight rather than adding a
            // fixed 24 hours, so a day with a clock change still ends at the next local midnight.
            dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
            dayCalendar.startOfDay()
            val dayEnd = dayCalendar.timeInMillis
            val dayProperties = DayProperties.create(
                todayThresholdMs = dayStart,
                nextDayThresholdMs = dayEnd,
                timeZone = utilities.getTimeZone(),
            )
            // Each event is checked against every day, so an event spanning several days appears
            // in each of them.
            val dayEvents = events.filter { event ->
                event.isEventOnDay(dayProperties)
            }
            // The current time is read again on each pass, apart from the bounds. The half-open
            // range puts an instant exactly at midnight on the new day.
            val now = utilities.getNowMillis()
            val isToday = now in dayStart..<dayEnd

            days.add(
                CalendarDayItem(
                    isToday = isToday,
                    dayOfMonth = dayOfMonth,
                    month = month,
                    weekday = dayOfWeek,
                    dayProperties = dayProperties,
                    events = dayEvents.map { it.toScheduleItem(dayProperties) },
                ),
            )
        }

        return days
    }

    /**
     * Always uses the default window of 90 days back and 15 days ahead.
     */
    fun getEventDays(events: List<EventItem>): List<CalendarDayItem> {
        return buildDays(events)
    }

    suspend fun fetchEvents(
        forceRefresh: Boolean,
    ): CalendarEventsResponse {
        return calendarRepository.getCalendarEntries(forceRefresh)
    }

    companion object
}
