/*
 * Closed set of user actions the calendar screen reports, ranging from dismiss, back and close to
 * event, filter and tag choices; four of them carry the data their handler needs.
 */
package calendarui

import app.dogo.externalmodel.model.responses.FilterItem
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent

sealed class CalendarUiEvent {
    object Dismiss : CalendarUiEvent()
    object Back : CalendarUiEvent()
    /**
     * Field order is eventId then typeId, the reverse of GoToEntryDetails, so check positional
     * arguments when mapping one to the other.
     */
    data class EventSelected(val eventId: String, val typeId: String) : CalendarUiEvent()
    object Close : CalendarUiEvent()
    data class FilterSelected(val filter: FilterItem) : CalendarUiEvent()
    data class FiltersApplied(val selectedFilters: List<FilterItem>) : CalendarUiEvent()
    object Clear : CalendarUiEvent()
    data class TagsSelected(val selectedTags: List<ScheduleEvent>) : CalendarUiEvent()
}
