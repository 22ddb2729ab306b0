package calendar

import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent as EventCalendarItem
import app.dogo.externalmodel.model.responses.EventItem
import java.util.Calendar

internal object CalendarUtils {

    /**
     * Overlap check:
     * - Event with endMs defined → overlaps if event range intersects [startMs, endMs).
     * - Event with endMs == null (single-point event) → overlaps if eventTimeMs falls within [startMs, endMs).
     */
    fun overlaps(item: EventItem, dayProperties: DayProperties): Boolean {
        // An event without an end is treated as a single instant at its start time.
        val effectiveEnd = item.endTimeMs ?: item.eventTimeMs
        // The end check is exclusive, so an event ending exactly at a day's start does not count for
        // that day; an event starting at or after the day's start does.
        return item.eventTimeMs < dayProperties.endMs &&
            (effectiveEnd > dayProperties.startMs || item.eventTimeMs >= dayProperties.startMs)
    }

    /** Resets the calendar to the first millisecond of the day. */
    fun clearTime(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    /**
     * Works in the calendar's own time zone, so callers must build the calendar with the zone they
     * mean.
     */
    fun resetToStartOfDay(calendar: Calendar) {
        clearTime(calendar)
    }

    fun overlapsDay(item: EventItem, dayProperties: DayProperties): Boolean {
        return overlaps(item, dayProperties)
    }


    fun toCalendarItem(item: EventItem, dayProperties: DayProperties): EventCalendarItem = buildCalendarItem(item, dayProperties)

    private fun buildCalendarItem(item: EventItem, dayProperties: DayProperties): EventCalendarItem {
        // Events that began on an earlier day are clamped to the start of this day, giving offset
        // 0.
        val startDayOffset = if (item.eventTimeMs > dayProperties.startMs) {
            dayProperties.toDayOffset(item.eventTimeMs)
        } else 0L

        // Null when the event has no end; ends past this day are clamped to the day's end.
        val endDayOffset: Long? = item.endTimeMs?.let { endMs ->
            if (endMs < dayProperties.endMs) {
                dayProperties.toDayOffset(endMs)
            } else {
                dayProperties.toDayOffset(dayProperties.endMs)
            }
        }

        return EventCalendarItem(
            id = item.id,
            title = item.title,
            startTimeOfDayMs = startDayOffset,
            endTimeOfDayMs = endDayOffset,
            typeId = item.typeId,
            style = EventCalendarItem.Style(
                iconUrl = item.iconUrl,
                backgroundHex = item.backgroundColorHex,
                borderColor = item.borderColorHex
            )
        )
    }

}
