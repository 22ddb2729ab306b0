/*
 * Holds the display data for one calendar day: whether it is today, its date parts, its time
 * window and its scheduled events.
 */
package calendarday

import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems

data class CalendarDayItem(
    val isToday: Boolean,
    val dayOfMonth: Int,
    val month: Int,
    val weekday: Int,
    val dayProperties: DayProperties,
    val events: List<ScheduleItems.ScheduleEvent>,
)
