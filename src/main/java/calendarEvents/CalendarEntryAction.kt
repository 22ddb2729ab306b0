/*
 * Represents a calendar entry as either dismissed or a request to open an event type's details.
 */
package calendarEvents

import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.EventType

sealed class CalendarEntryAction {
    object Dismissed : CalendarEntryAction()

    data class GoToEntryDetails(val eventType: EventType) : CalendarEntryAction()
}
