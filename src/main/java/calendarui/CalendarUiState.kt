/*
 * Models the calendar screen as loading, empty or loaded, where loaded bundles an event list,
 * calendar day items with an optional newest item, and filter state both views share.
 */
package calendarui

import app.dogo.externalmodel.model.responses.EventItem
import app.dogo.externalmodel.model.responses.FilterItem
import calendarday.CalendarDayItem
import calendarday.CalendarFilterItem

sealed interface CalendarUiState {
    object Loading : CalendarUiState
    object Empty : CalendarUiState
    data class CalendarLoaded(
        val listViewState: ListViewState,
        val calendarViewState: CalendarViewState,
        val sharedFilterState: SharedFilterState
    ) : CalendarUiState {
        /**
         * Replaces the generated text so logs show the prefix Result instead of CalendarLoaded.
         */
        override fun toString(): String {
            return "Result(listViewState=$listViewState, calendarViewState=$calendarViewState, sharedFilterState=$sharedFilterState)"
        }

        data class ListViewState(
            val events: List<EventItem>
        )

        data class CalendarViewState(
            val calendarItems: List<CalendarDayItem>,
            val newestCalendarItem: CalendarDayItem?
        )

        /**
         * availableFilters still counts in equality and the printed text but can't be read outside
         * this class.
         */
        data class SharedFilterState(
            private val availableFilters: List<CalendarFilterItem>,
            val selectedFilters: List<FilterItem>
        )
    }
}
