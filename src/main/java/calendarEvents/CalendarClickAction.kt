/*
 * Represents a calendar click as either Idle or a click on one event type.
 */
package calendarEvents

import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.EventType

sealed class CalendarClickAction {
    object Idle : CalendarClickAction()

    data class EventTypeClicked(val eventType: EventType) : CalendarClickAction()
}
