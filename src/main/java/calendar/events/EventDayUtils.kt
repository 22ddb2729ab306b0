/*
 * Extension helpers that decide whether an event touches a day and turn it into that day's
 * schedule entry. isEventOnDay and toScheduleItem take the same DayProperties, whose two
 * thresholds bound the day. toScheduleItem clips the event's times to those bounds. startOfDay
 * sets a Calendar to midnight and keeps its date.
 */
package calendar.events

import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent
import app.dogo.externalmodel.model.responses.EventItem
import calendarday.DayProperties
import java.util.Calendar

internal fun EventItem.isEventOnDay(dayProperties: DayProperties): Boolean {
    val eventStart = eventTimeMs
    // An event with no end time is treated as a single instant at its start.
    val eventEnd = endTimeMs ?: eventTimeMs
    // Overlap test. An event ending exactly at day start does not count, nor does one starting
    // exactly at the next midnight; one starting at or after day start does.
    return eventStart < dayProperties.nextDayThresholdMs &&
        (eventEnd > dayProperties.todayThresholdMs || eventStart >= dayProperties.todayThresholdMs)
}

internal fun Calendar.startOfDay() {
    // Only the time fields are reset, so the date and time zone stay as they are.
    clearTimeFields()
}

private fun Calendar.clearTimeFields() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

internal fun EventItem.toScheduleItem(dayProperties: DayProperties): ScheduleEvent {
    // Strict comparison: an event that starts at or before the day's start, for example one
    // carried over from yesterday, gets 0L as its start.
    val startFromTimeLocal = if (eventTimeMs > dayProperties.todayThresholdMs) {
        dayProperties.toLocalMillis(eventTimeMs)
    } else {
        0L
    }
    // The end stays null when the event has none. An end at or past the next midnight is clipped
    // to that midnight.
    val endTimeLocal = endTimeMs?.let { endTime ->
        if (endTime < dayProperties.nextDayThresholdMs) {
            dayProperties.toLocalMillis(endTime)
        } else {
            dayProperties.toLocalMillis(dayProperties.nextDayThresholdMs)
        }
    }

    return ScheduleEvent(
        id = id,
        title = title,
        endTimeOfDayMs = endTimeLocal,
        startTimeOfDayMs = startFromTimeLocal,
        typeId = typeId,
        style = ScheduleEvent.Style(
            iconUrl = iconUrl,
            backgroundHex = backgroundColorHex,
            borderColor = borderColorHex,
        ),
    )
}
